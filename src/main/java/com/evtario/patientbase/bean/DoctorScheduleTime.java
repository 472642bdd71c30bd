/*
 * Carries one time slot of a doctor's schedule between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor read and write the four fields in the same order:
 * startTime, endTime, count, timeSlotSeq. CREATOR rebuilds instances through that constructor.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 排班的一个分时段号源, count 为剩余号数
 */
public class DoctorScheduleTime implements Parcelable {
    private String startTime;
    private String endTime;
    /**
     * Remaining slots as a plain int, which stays at zero when an instance comes from the no-arg
     * constructor and setCount is never called.
     */
    private int count;
    private String timeSlotSeq;

    public DoctorScheduleTime() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping two string reads
     * would silently exchange their values.
     */
    protected DoctorScheduleTime(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        count = in.readInt();
        timeSlotSeq = in.readString();
    }

    public static final Creator<DoctorScheduleTime> CREATOR = new Creator<DoctorScheduleTime>() {
        @Override
        public DoctorScheduleTime createFromParcel(Parcel in) {
            return new DoctorScheduleTime(in);
        }

        @Override
        public DoctorScheduleTime[] newArray(int size) {
            return new DoctorScheduleTime[size];
        }
    };

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTimeSlotSeq() {
        return timeSlotSeq;
    }

    public void setTimeSlotSeq(String timeSlotSeq) {
        this.timeSlotSeq = timeSlotSeq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(count);
        dest.writeString(timeSlotSeq);
    }
}
