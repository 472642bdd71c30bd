/*
 * Record of one reminder with five string fields (title, info, id, subtitle and icon URL) that
 * supports both Java serialization and Android Parcel transfer. writeToParcel writes the five
 * strings in declaration order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR hands the work to that constructor.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RemindInfo implements Serializable,Parcelable {

    private static final long serialVersionUID = 3228148290522622842L;
    private String remind_title;
    private String remind_info;
    private String remind_id;
    private String remind_subtitle;
    private String remind_iconUrl;

    /**
     * Empty constructor, so the fields stay null until the setters run.
     */
    public RemindInfo() {
    }





    public String getRemind_title() {
        return remind_title;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    public String getRemind_info() {
        return remind_info;
    }

    public void setRemind_info(String remind_info) {
        this.remind_info = remind_info;
    }

    public String getRemind_id() {
        return remind_id;
    }

    public void setRemind_id(String remind_id) {
        this.remind_id = remind_id;
    }

    public String getRemind_subtitle() {
        return remind_subtitle;
    }

    public void setRemind_subtitle(String remind_subtitle) {
        this.remind_subtitle = remind_subtitle;
    }

    public String getRemind_iconUrl() {
        return remind_iconUrl;
    }

    public void setRemind_iconUrl(String remind_iconUrl) {
        this.remind_iconUrl = remind_iconUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a reminder with missing parts still round-trips and reads
        // back null in the same slot.
        dest.writeString(this.remind_title);
        dest.writeString(this.remind_info);
        dest.writeString(this.remind_id);
        dest.writeString(this.remind_subtitle);
        dest.writeString(this.remind_iconUrl);
    }

    /**
     * Reads must follow the write order exactly. Swapping two lines here would, for example, put
     * the subtitle into remind_id without raising any error.
     */
    protected RemindInfo(Parcel in) {
        this.remind_title = in.readString();
        this.remind_info = in.readString();
        this.remind_id = in.readString();
        this.remind_subtitle = in.readString();
        this.remind_iconUrl = in.readString();
    }

    public static final Parcelable.Creator<RemindInfo> CREATOR = new Parcelable.Creator<RemindInfo>() {
        @Override
        public RemindInfo createFromParcel(Parcel source) {
            return new RemindInfo(source);
        }

        @Override
        public RemindInfo[] newArray(int size) {
            // Gives a typed array of the requested size, with every entry null, for reading Parcel
            // arrays.
            return new RemindInfo[size];
        }
    };
}
