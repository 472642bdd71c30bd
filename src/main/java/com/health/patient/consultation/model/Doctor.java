/*
 * Serializable record for one doctor in the consultation list, with plain getters and setters. The
 * card provider reads avatar, name, department, skill and the recommended flag to fill a card, and
 * the activity reads doctor_guid to open the confirmation bill screen for that doctor.
 */
package com.health.patient.consultation.model;

import java.io.Serializable;

public class Doctor implements Serializable {

    private static final long serialVersionUID = -1075159988193846871L;
    private String doctor_guid;
    private String avatar;
    private String doctor_name;
    private String title;
    private String department_name;
    private String skill;
    /**
     * Read as a badge code: 1 shows the recommended icon on the card, and every other value,
     * including the default 0, hides it.
     */
    private int recommended;

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getTitle() {
        return title;
    }

    public String getSkill() {
        return skill;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }
}
