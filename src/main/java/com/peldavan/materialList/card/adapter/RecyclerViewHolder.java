/*
 * Base holder that keeps the bound item and looks up the root_layout child of the row view.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.evtario.appbase.R;

/**
 * 该基类用于Recycler Item对应的数据Bean对象数据与界面视图相绑定的扩展接口
 */
public class RecyclerViewHolder {
	private Object mItem;

	private View mRootView;
	public RecyclerViewHolder(View view) {
		mRootView = ButterKnife.findById(view,R.id.root_layout);
	}

	/**
	 * Only records the item, and subclasses add the view updates on top.
	 */
	public void bind(Object itemInfo, Context context) {
		this.mItem = itemInfo;
	}

	public Object getItem() {
		return mItem;
	}

	public void setmItem(Object mPageItem) {
		this.mItem = mPageItem;
	}
}
