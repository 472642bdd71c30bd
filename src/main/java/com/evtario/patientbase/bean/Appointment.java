/*
 * Parcelable appointment record with eleven fields: ten strings and an int status. Equality and
 * hashing look at id alone, so two records with the same id but different times count as the same
 * entry in sets, maps and list lookups.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 一条预约记录. 两条记录 id 相同即相等
 */
public class Appointment implements Parcelable {
    private String id;
    private String doctor_name;
    private String department_name;
    private String patient_name;
    private String regDate;
    private String regWeekDay;
    private String regTime;
    private String startTime;
    private String endTime;
    private String location;
    /**
     * Stored as a raw int; no values are defined or checked here, and an unset status reads 0.
     */
    private int status;

    public Appointment() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: ten strings from id to location, then
     * status as an int. Any mismatch would shift every later field.
     */
    protected Appointment(Parcel in) {
        id = in.readString();
        doctor_name = in.readString();
        department_name = in.readString();
        patient_name = in.readString();
        regDate = in.readString();
        regWeekDay = in.readString();
        regTime = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        location = in.readString();
        status = in.readInt();
    }

    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so any two records without an id compare
        // equal. Ids "7" and "7" match even when doctor_name differs.
        return o instanceof Appointment && TextUtils.equals(id, ((Appointment) o).id);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a null id hashes to 0, otherwise the id's own hash is used, so equal
        // records always share a hash code.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegWeekDay() {
        return regWeekDay;
    }

    public void setRegWeekDay(String regWeekDay) {
        this.regWeekDay = regWeekDay;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(doctor_name);
        dest.writeString(department_name);
        dest.writeString(patient_name);
        dest.writeString(regDate);
        dest.writeString(regWeekDay);
        dest.writeString(regTime);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(location);
        dest.writeInt(status);
    }
}
