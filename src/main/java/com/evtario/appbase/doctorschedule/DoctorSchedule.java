/*
 * Holds one doctor-schedule entry: its date, weekday and time, service type, class, cost,
 * department id, slot count and two booking flags. The fields are set through plain getters and
 * setters. An entry can travel between Android components in two ways: as a Parcel, through
 * writeToParcel and CREATOR, or through Java serialization. The parcel path writes and reads the
 * fields in one fixed order, so the writer and the reader must change together.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The item views treat an entry whose deptIdFromHIS is null as a divider row rather than a
 * bookable slot.
 */
public class DoctorSchedule implements Serializable, Parcelable {
    /**
     * This fixes the Serializable stream version, so a serialized entry can still be read after
     * the class is recompiled; changing it makes earlier streams unreadable.
     */
    private static final long serialVersionUID = 855825045916347186L;

    private String regDate;
    private String regServiceType;

    public String getRegCost() {
        return regCost;
    }

    public void setRegCost(String regCost) {
        this.regCost = regCost;
    }

    private String regCost;
    private String regTime;
    private String deptIdFromHIS;
    private int regTimeType;
    private String regWeekDay;
    /**
     * Stays false unless it is set or read from a parcel, so a bare new instance counts as not
     * bookable in DoctorScheduleItemView.
     */
    private boolean available = false;
    private boolean isCurrent;
    private String infoId;

    private String regClass;
    private int regNum;


    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getDeptIdFromHIS() {
        return deptIdFromHIS;
    }

    public void setDeptIdFromHIS(String deptIdFromHIS) {
        this.deptIdFromHIS = deptIdFromHIS;
    }

    public int getRegTimeType() {
        return regTimeType;
    }

    public void setRegTimeType(int regTimeType) {
        this.regTimeType = regTimeType;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegServiceType() {
        return regServiceType;
    }

    public void setRegServiceType(String regServiceType) {
        this.regServiceType = regServiceType;
    }

    public String getRegClass() {
        return regClass;
    }

    public void setRegClass(String regClass) {
        this.regClass = regClass;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegWeekDay() {
        return regWeekDay;
    }

    public void setRegWeekDay(String regWeekDay) {
        this.regWeekDay = regWeekDay;
    }


    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    /**
     * The setter is named setIsCurrent while the getter is isCurrent(), so code that pairs getters
     * with setters by name may not match this property.
     */
    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public int getRegNum() {
        return regNum;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regDate);
        dest.writeString(this.regServiceType);
        dest.writeString(this.regCost);
        dest.writeString(this.regTime);
        dest.writeString(this.deptIdFromHIS);
        dest.writeInt(this.regTimeType);
        dest.writeString(this.regWeekDay);
        // True is written as 0, and createFromParcel reads 0 back as true, so the round trip keeps
        // the value. The two booleans use opposite encodings, so each line must change together
        // with its reader.
        dest.writeInt(this.isCurrent ? 0 : 1);
        dest.writeInt(this.available ? 1 : 0);
        dest.writeString(this.infoId);
        dest.writeString(this.regClass);
        dest.writeInt(this.regNum);
    }

    /**
     * Rebuilds an entry by reading the fields in writeToParcel's order into a new instance through
     * its no-argument constructor.
     */
    public static final Creator<DoctorSchedule> CREATOR = new Creator<DoctorSchedule>() {
        public DoctorSchedule createFromParcel(Parcel source) {
            DoctorSchedule bs = new DoctorSchedule();
            bs.regDate = source.readString();
            bs.regServiceType = source.readString();
            bs.regCost = source.readString();
            bs.regTime = source.readString();
            bs.deptIdFromHIS = source.readString();
            bs.regTimeType = source.readInt();
            bs.regWeekDay = source.readString();
            bs.isCurrent = source.readInt() == 0;
            bs.available = source.readInt() == 1;
            bs.infoId = source.readString();
            bs.regClass = source.readString();
            bs.regNum = source.readInt();
            return bs;
        }

        public DoctorSchedule[] newArray(int size) {
            return new DoctorSchedule[size];
        }
    };
}
