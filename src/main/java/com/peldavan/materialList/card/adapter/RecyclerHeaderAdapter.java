/*
 * Adapts FirstPageItemInfo entries into header cells that show only a title and an icon. getView
 * inflates the constructor's layout, or a fixed two-line layout when that id is not positive. It
 * caches a HeaderViewHolder in the view's tag and rebinds it on every call. The icon choice
 * follows the item's status flag, and the icon name is resolved to a drawable at runtime.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.util.Logger;

public class RecyclerHeaderAdapter extends ArrayAdapter<FirstPageItemInfo> {
	private static class HeaderViewHolder extends RecyclerViewHolder{
		
		private View mRootView;
		private FirstPageItemInfo mPageItem;
		
		private ImageView ivPhoto;
		private TextView tvName;
		public HeaderViewHolder(View view) {
			super(view);
			mRootView = ButterKnife.findById(view,R.id.root_layout);
			ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
			tvName = ButterKnife.findById(view, R.id.tv_title);
		}

		public void bind(FirstPageItemInfo itemInfo, Context context) {
			// The base call also stores the item in the base class field, and this class keeps its
			// own copy for its getItem override.
			super.bind(itemInfo, context);
			this.mPageItem = itemInfo;
			if (mPageItem != null) {
				tvName.setText(mPageItem.getTitle());
				String iconStr;
				// A true status selects the disable icon and false selects the default one, and
				// neither case changes color or background.
				if (mPageItem.isStatus()){
					iconStr =  mPageItem.getDisableicon();
				}else{
					iconStr =  mPageItem.getDefaulticon();
				}
				if ( iconStr != null){
					int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
					// A name that matches no drawable gives 0, and then the image is hidden.
					if (resID != 0){
						ivPhoto.setVisibility(View.VISIBLE);
						ivPhoto.setImageResource(resID);
					}else{
						ivPhoto.setVisibility(View.GONE);
					}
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
	
	public RecyclerHeaderAdapter(Context context, int textResourceId) {
		super(context, textResourceId);
		mContext = context;
		mResourceId = textResourceId;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null){
			if (mResourceId > 0) {
				convertView = inflater.inflate(mResourceId, null);
			}else{
				// A zero or negative id falls back to this built-in layout, so a view always
				// exists before the holder is made.
				convertView = inflater.inflate(R.layout.tg_twoline_avatar_item, null);
			}
			holder = new HeaderViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (HeaderViewHolder)convertView.getTag();
		}
		holder.bind(getItem(position), mContext);
		return convertView;
	}
}
