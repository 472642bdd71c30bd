/*
 * Adapter for CommonList rows, each drawn by a CommonListItemView made for the view type given at
 * construction. Recycled rows get new data through the ViewHolder kept in their tag. alertData
 * replaces the whole contents and refreshes the list.
 */
package com.health.patient.commonlistissued;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.CommonList;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;

public class CommonListIssuedAdapter extends MyBaseAdapter<CommonList> {

	/**
	 * Stays 0 when the one-argument constructor is used.
	 */
	private int mCommonListViewType;

	public CommonListIssuedAdapter(Context context) {
		super(context);
	}

	public CommonListIssuedAdapter(Context context, int type) {
		this(context);
		mCommonListViewType = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonList common_list = getItem(position);

		// Only a CommonListItemView is reused; its tag holds the ViewHolder set when it was
		// created, and the row is refilled with setCommonList.
		if (convertView != null && convertView instanceof CommonListItemView) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.view.setCommonList(common_list);
		} else {
			CommonListItemView FView = CommonListItemView.getCommonListItemView(
					mContext, mCommonListViewType, common_list);
			ViewHolder holder = new ViewHolder();
			FView.setTag(holder);
			holder.view = FView;
			convertView = FView;
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public CommonList getItem(int position) {
		// A position at or past the end gives null instead of throwing.
		return mList != null && position < mList.size() ? mList.get(position)
				: null;
	}

	/**
	 * Clears mList and adds the entries of list, so later changes to the caller's list show only
	 * after another call.
	 */
	public void alertData(ArrayList<CommonList> list) {

		mList.clear();
		mList.addAll(list);

		notifyDataSetChanged();

	}

	public static class ViewHolder {

		CommonListItemView view;

	}

}
