/*
 * Carries one favorites query result: the list of Favorite entries and the description text that
 * goes with an empty result. Both fields are Serializable, so the whole model can be serialized.
 */
package com.health.patient.favorite.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoriteModel implements Serializable {

	private ArrayList<Favorite> favorate_array;   //收藏列表
	private String empty_desc;                    //空数据描述
	public ArrayList<Favorite> getFavorate_array() {
		return favorate_array;
	}
	public void setFavorate_array(ArrayList<Favorite> list) {
		this.favorate_array = list;
	}
	public String getEmpty_desc() {
		return empty_desc;
	}
	public void setEmpty_desc(String empty_desc) {
		this.empty_desc = empty_desc;
	}
}
