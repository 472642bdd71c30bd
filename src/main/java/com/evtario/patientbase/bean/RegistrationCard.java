/*
 * Parcelable holder for one visit card: id, number, holder name, telephone and balance, all
 * strings. The Parcel constructor and writeToParcel keep the same five-field order so CREATOR can
 * rebuild an instance sent between Android components.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 就诊卡
 */
public class RegistrationCard implements Parcelable {
    /**
     * card_id and card_no are separate strings, and nothing in this class ties one to the other.
     */
    private String card_id;
    private String card_no;
    private String name;
    private String telephone;
    /**
     * Balance is kept as a String, so any arithmetic or formatting happens outside this class.
     */
    private String card_money;

    public RegistrationCard() {
    }

    /**
     * Reads in writeToParcel order; adding a field to only one of the two methods would shift
     * every later value.
     */
    protected RegistrationCard(Parcel in) {
        card_id = in.readString();
        card_no = in.readString();
        name = in.readString();
        telephone = in.readString();
        card_money = in.readString();
    }

    public static final Creator<RegistrationCard> CREATOR = new Creator<RegistrationCard>() {
        @Override
        public RegistrationCard createFromParcel(Parcel in) {
            return new RegistrationCard(in);
        }

        @Override
        public RegistrationCard[] newArray(int size) {
            return new RegistrationCard[size];
        }
    };

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(card_id);
        dest.writeString(card_no);
        dest.writeString(name);
        dest.writeString(telephone);
        dest.writeString(card_money);
    }
}
