/*
 * Turns FirstPageItemInfo entries into list rows that show an icon, a title and an optional red
 * dot. getView inflates the constructor's layout once per recycled row and keeps a
 * FirstPageItemViewHolder in the view's tag. On every call it rebinds that holder to the item at
 * the position. The holder picks the icon, text color and background from the item's status flag,
 * resolves the icon name to a drawable at runtime, and reads red-dot counts from
 * AppSharedPreferencesHelper for two function ids.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.util.Logger;

public class ListViewAdapter extends ArrayAdapter<FirstPageItemInfo> {
	/**
	 * Finds the child views once, when the holder is built, so rebinding a recycled row does no
	 * further lookups.
	 */
	public static class FirstPageItemViewHolder extends RecyclerViewHolder {
		private FirstPageItemInfo mPageItem;
		private ImageView ivPhoto, redpoint;
		private TextView tvName;
		private View mRootView;
		public FirstPageItemViewHolder(View view) {
			super(view);
			mRootView = ButterKnife.findById(view,R.id.root_layout);
			ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
			tvName = ButterKnife.findById(view, R.id.tv_title);
			redpoint =  ButterKnife.findById(view, R.id.redpoint);
		}

		public void bind(FirstPageItemInfo itemInfo, Context context) {
			this.mPageItem = itemInfo;
			if (mPageItem != null) {
				tvName.setText(mPageItem.getTitle());
				String iconStr;
				int nameColor;
				// Both branches set the icon, color and background, so a recycled row never keeps
				// the look of the other state.
				if (mPageItem.isStatus()){
					iconStr =  mPageItem.getDisableicon();
					nameColor = R.color.default_sec_color;
					mRootView.setBackgroundResource(R.drawable.firstpage_item_border);
				}else{
					iconStr =  mPageItem.getDefaulticon();
					nameColor = R.color.black_dark;
					mRootView.setBackgroundResource(R.drawable.firstpage_list_selector);
				}
				tvName.setTextColor(context.getResources().getColor(nameColor));
				if ( iconStr != null){
					// getIdentifier looks up a drawable by name in the app package and returns 0
					// when there is none, and then the image is hidden.
					int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
					if (resID != 0){
						ivPhoto.setVisibility(View.VISIBLE);
						ivPhoto.setImageResource(resID);
					}else{
						ivPhoto.setVisibility(View.GONE);
					}
				}
				// The dot for this id shows only while its stored count is above zero.
				if (TextUtils.equals("zaixianjiaofei", mPageItem.getFuncionid())){
					if (AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei") > 0){
						redpoint.setVisibility(View.VISIBLE);
					}else{
						redpoint.setVisibility(View.GONE);
					}
				}else if (TextUtils.equals("menzhenbaogao", mPageItem.getFuncionid())){
					// This id adds the counts of two keys, so 0 and 2 give 2 and the dot shows.
					int count = AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") + AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");
					if ( count > 0){
						redpoint.setVisibility(View.VISIBLE);
					}else{
						redpoint.setVisibility(View.GONE);
					}
				}else{
					// Any other id hides the dot, which clears a dot left on a recycled row.
					redpoint.setVisibility(View.GONE);
				}
				
			} else {
				Logger.e("mUser is null");
			}
		}
		
		@Override
		public FirstPageItemInfo getItem() {
			return mPageItem;
		}

		public void setmItem(FirstPageItemInfo mPageItem) {
			this.mPageItem = mPageItem;
		}
	}
	
	private int mResourceId;
    private Context mContext;
	private LayoutInflater inflater;
	
	/**
	 * The same id goes to ArrayAdapter and is inflated as the row layout in getView.
	 */
	public ListViewAdapter(Context context, int textResourceId) {
		super(context, textResourceId);
		mContext = context;
		mResourceId = textResourceId;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FirstPageItemViewHolder holder;
		if (convertView == null){
			if (mResourceId > 0) {
				// With a null parent, the inflated root does not take layout params from the list.
				convertView = inflater.inflate(mResourceId, null);
			}
			holder = new FirstPageItemViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			// A reused view carries the holder that was stored in its tag when it was first
			// inflated.
			holder = (FirstPageItemViewHolder)convertView.getTag();
		}
		holder.bind(getItem(position), mContext);
		return convertView;
	}
}
