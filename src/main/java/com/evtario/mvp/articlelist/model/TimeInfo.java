/*
 * Date triple from the server that works both as Serializable and as Parcelable. The Parcel
 * constructor reads year, month and date in the same order writeToParcel writes them, so a new
 * field has to be added to both in step.
 */
package com.evtario.mvp.articlelist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 后台返回的时间对象, 字段同 java.util.Date: year 自 1900 起, month 自 0 起, date 为日
 */
public class TimeInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Add 1900 to year and 1 to month to get calendar values; for example, month 0 is the first
     * month.
     */
    private int year;
    private int month;
    private int date;

    public TimeInfo() {
    }

    protected TimeInfo(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        date = in.readInt();
    }

    /**
     * CREATOR is the static field that Parcel unmarshalling looks up to rebuild instances through
     * the protected constructor.
     */
    public static final Creator<TimeInfo> CREATOR = new Creator<TimeInfo>() {
        @Override
        public TimeInfo createFromParcel(Parcel in) {
            return new TimeInfo(in);
        }

        @Override
        public TimeInfo[] newArray(int size) {
            return new TimeInfo[size];
        }
    };

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(date);
    }
}
