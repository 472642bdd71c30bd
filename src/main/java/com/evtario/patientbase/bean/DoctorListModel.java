/*
 * Serializable holder for a doctor-list response: several doctor lists, the dates that can be
 * booked, a clinic date and titles for the expert and normal groups. Each value has a getter and a
 * setter with no checks.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorListModel implements Serializable{
	
    /**
     * Fixed version id for Java serialization; it must stay the same for instances serialized
     * earlier to load.
     */
    private static final long serialVersionUID = 3211154856992868620L;
    /**
     * doctor_array, normal_doctor_array, expert_doctor_array and expert_array are separate lists;
     * setting one neither fills nor checks any other.
     */
    private ArrayList<DoctorInfo> doctor_array;
	public ArrayList<DoctorInfo> getDoctor_array() {
		return doctor_array;
	}

	public void setDoctor_array(ArrayList<DoctorInfo> doctor_array) {
		this.doctor_array = doctor_array;
	}

	/**
	 * 可预约的日期
	 */
	private ArrayList<String> available_date_array;
	/**
	 * 普通医生
	 */
	private ArrayList<DoctorInfo> normal_doctor_array ;
	/**
	 * 专家医生
	 */
	private ArrayList<DoctorInfo> expert_doctor_array ;
	/**
	 * 专家列表
	 */
	private ArrayList<DoctorInfo> expert_array ;
	/**
	 * 专家title
	 */
	private String expert_title;
	/**
	 * 普通title
	 */
	private String normal_title;
	/**
	 * The getters return the stored list itself, not a copy, so changes a caller makes to it show
	 * up in this model.
	 */
	public ArrayList<String> getAvailable_date_array() {
		return available_date_array;
	}
	public ArrayList<DoctorInfo> getNormal_doctor_array() {
		return normal_doctor_array;
	}
	public ArrayList<DoctorInfo> getExpert_doctor_array() {
		return expert_doctor_array;
	}
	public void setAvailable_date_array(ArrayList<String> available_date_array) {
		this.available_date_array = available_date_array;
	}
	public void setNormal_doctor_array(ArrayList<DoctorInfo> normal_doctor_array) {
		this.normal_doctor_array = normal_doctor_array;
	}
	public void setExpert_doctor_array(ArrayList<DoctorInfo> expert_doctor_array) {
		this.expert_doctor_array = expert_doctor_array;
	}

	/**
	 * 门诊时间
	 */
    private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public ArrayList<DoctorInfo> getExpert_array() {
		return expert_array;
	}

	public void setExpert_array(ArrayList<DoctorInfo> expert_array) {
		this.expert_array = expert_array;
	}

	public String getExpert_title() {
		return expert_title;
	}

	public String getNormal_title() {
		return normal_title;
	}

	public void setExpert_title(String expert_title) {
		this.expert_title = expert_title;
	}

	public void setNormal_title(String normal_title) {
		this.normal_title = normal_title;
	}
}
