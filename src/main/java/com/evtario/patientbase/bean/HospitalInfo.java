/*
 * Holds one hospital's profile, passes it between Android components as a Parcelable, and stores
 * its introduction in the local hospital_detail table. The Parcel constructor and writeToParcel
 * share one fixed order of nine strings, so a field added to one must be added to the other at the
 * same position. updateHospitalIntroduction takes a filled instance and a Context, picks a key
 * from the two identifier fields, and replaces that hospital's row through DBManager.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.HospitalDetailDB;

/**
 * 医院: 详情, 简介
 */
public class HospitalInfo implements Parcelable {
    /**
     * Two identifiers coexist; the save path prefers guid and falls back to hospital_guid when
     * guid is null or empty.
     */
    private String guid;
    private String hospital_guid;
    private String name;
    private String image;
    private String type;
    private String grade_name;
    private String telephone;
    private String icon;
    private String introduction;

    public HospitalInfo() {
    }

    /**
     * Nine reads in the same order writeToParcel uses; a mismatch at any position shifts every
     * later field into the wrong member.
     */
    protected HospitalInfo(Parcel in) {
        guid = in.readString();
        hospital_guid = in.readString();
        name = in.readString();
        image = in.readString();
        type = in.readString();
        grade_name = in.readString();
        telephone = in.readString();
        icon = in.readString();
        introduction = in.readString();
    }

    public static final Creator<HospitalInfo> CREATOR = new Creator<HospitalInfo>() {
        @Override
        public HospitalInfo createFromParcel(Parcel in) {
            return new HospitalInfo(in);
        }

        @Override
        public HospitalInfo[] newArray(int size) {
            return new HospitalInfo[size];
        }
    };

    /**
     * 保存医院简介 (表 hospital_detail, 每家医院一行)
     */
    public static void updateHospitalIntroduction(Context context, HospitalInfo info) {
        // TextUtils.isEmpty treats null and "" alike, so an instance with only hospital_guid set
        // still gets a key: guid "" with hospital_guid "h1" yields "h1".
        String guid = TextUtils.isEmpty(info.getGuid()) ? info.getHospital_guid() : info.getGuid();
        ContentValues cv = new ContentValues();
        cv.put(HospitalDetailDB.Columns.HOSPITAL_GUID.getName(), guid);
        cv.put(HospitalDetailDB.Columns.HOSPITAL_NAME.getName(), info.getName());
        cv.put(HospitalDetailDB.Columns.HOSPITAL_INTRODUCTION.getName(), info.getIntroduction());
        String table = HospitalDetailDB.TABLE.getTableName();
        // Deleting the rows with this key before inserting keeps this method from adding a second
        // row for the same hospital; without the delete, each save would append another row.
        DBManager.getInstance(context).delete(table, HospitalDetailDB.Columns.HOSPITAL_GUID.getName() + "=?",
                new String[] {guid});
        // No nullColumnHack is needed, because cv always holds the three values put above and is
        // never empty.
        DBManager.getInstance(context).insert(table, null, cv);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(hospital_guid);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(type);
        dest.writeString(grade_name);
        dest.writeString(telephone);
        dest.writeString(icon);
        dest.writeString(introduction);
    }
}
