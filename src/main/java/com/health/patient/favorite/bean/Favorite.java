/*
 * Holds one favorite record as a Serializable bean. It combines the fields that describe the
 * favorited item (its type, name, issuer, department and times) with two local flags, selected and
 * deleted. Equality compares only the favorite id, so one list lookup or removal matches any copy
 * of the same record.
 */
package com.health.patient.favorite.bean;

import java.io.Serializable;

/**
 * 收藏
 */
public class Favorite implements Serializable {
	/**
	 * 序列化id
	 */
	private static final long	serialVersionUID	= -4114283896369836421L;
	/**
	 * This is the only field that equals() compares.
	 */
	private int id;//收藏id
	private String target_id;//目标id
	private int target_type;//目标类型 1 检查 2 检验 3 体检
	private String target_type_desc;//目标类型中文描述
	private String patient_name;//开据人
	private String xtype;//开据科室
	private String detail_url;
    private String target_name;//名称
    private String target_create_time;//开单时间
    /**
     * FavoriteItemView turns this text into relative "days ago" text when it is 10 days old or
     * less.
     */
    private String favorate_create_time;//加入收藏时间

	/**
	 * FavoriteItemView reads this flag only when it was built with type 1.
	 */
	private boolean isSelected;	// 是否被选中
	private boolean isDeleted; // 是否被删除过

	public int getId() {
		return id;
	}

	public String getTarget_id() {
		return target_id;
	}

	public int getTarget_type() {
		return target_type;
	}

	public String getTarget_type_desc() {
		return target_type_desc;
	}

	public String getPatient_name(){
		return patient_name;
	}
	public String getXtype(){
		return xtype;
	}
	public String getTarget_create_time(){return target_create_time;}
	public String getFavorate_create_time(){return favorate_create_time;}
	public void setId(int id) {
		this.id = id;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public void setTarget_type(int target_type) {
		this.target_type = target_type;
	}

	public void setTarget_type_desc(String target_type_desc) {
		this.target_type_desc = target_type_desc;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setPatient_name(String patient_name) {
		this.patient_name = patient_name;
	}
	public void setXtype(String xtype) {
		this.xtype = xtype;
	}
	public void setTarget_create_time(String target_create_time) {this.target_create_time = target_create_time;}
	public void setFavorate_create_time(String favorate_create_time) {this.favorate_create_time = favorate_create_time;}
	public String getTarget_name() {
		return target_name;
	}
	public void setTarget_name(String target_name) {this.target_name = target_name;}
	/**
	 * Two Favorite objects with the same id are equal even when their other fields differ. A
	 * non-Favorite argument falls back to Object.equals, which compares identity.
	 */
	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		if (o instanceof Favorite) {
			Favorite report = (Favorite) o;
			ret = this.id == report.id;
		} else {
			ret = super.equals(o);
		}
		return ret;
	}

}
