/*
 * Record of a reported item, holding a detail URL, a creation time, a name and a type description,
 * all as strings. It works with Java serialization and with Android Parcel. Its CREATOR builds an
 * empty instance and assigns the fields directly, which works because the anonymous class is
 * nested inside ReportInfo and can reach the private fields.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReportInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = -2240391579452197695L;
    private String detail_url;
    /**
     * The creation time is kept as an unparsed string.
     */
    private String target_create_time;
    private String target_name;
    private String target_type_desc;

    public String getDetail_url() {
        return detail_url;
    }

    public String getTarget_create_time() {
        return target_create_time;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getTarget_type_desc() {
        return target_type_desc;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setTarget_create_time(String target_create_time) {
        this.target_create_time = target_create_time;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public void setTarget_type_desc(String target_type_desc) {
        this.target_type_desc = target_type_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is detail_url, target_create_time, target_name, target_type_desc, and
        // createFromParcel reads the same four fields in the same order.
        dest.writeString(this.detail_url);
        dest.writeString(this.target_create_time);
        dest.writeString(this.target_name);
        dest.writeString(this.target_type_desc);
    }

    public static final Parcelable.Creator<ReportInfo> CREATOR = new Parcelable.Creator<ReportInfo>() {
        @Override
        public ReportInfo createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor, since this class declares no constructor.
            ReportInfo info = new ReportInfo();
            info.detail_url = source.readString();
            info.target_create_time = source.readString();
            info.target_name = source.readString();
            info.target_type_desc = source.readString();
            return info;
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
        }
    };
}
