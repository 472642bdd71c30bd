/*
 * Adapts FirstPageItemInfo entries into rows with a title, icon, optional hint and optional red
 * dot, caching a FirstPageItemViewHolder in each newly inflated row's tag so recycled rows skip
 * view lookups. bind chooses the icon, title color and background from the item's status flag,
 * resolves the icon name to a drawable resource, and decides the red dot from counters read
 * through AppSharedPreferencesHelper and chosen by the item's function id.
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

public class FirstPageItemAdapter extends ArrayAdapter<FirstPageItemInfo> {

    private int mResourceId;
    private LayoutInflater inflater;
    private Context mContext;
    
    public FirstPageItemAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mContext = context;
        mResourceId = textViewResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	FirstPageItemViewHolder holder;
        // Rows are inflated without a parent, and only for a positive layout id; recycled rows
        // take the holder from their tag.
        if (convertView == null) {
            if (mResourceId > 0) {
                convertView = inflater.inflate(mResourceId, null);
            }
            holder = new FirstPageItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FirstPageItemViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), mContext);
        return convertView;
    }

    public static class FirstPageItemViewHolder extends RecyclerViewHolder{

        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvHint;
        private ImageView redpoint;
        private View mRootView;
        private FirstPageItemInfo mPageItem;

        public FirstPageItemViewHolder(View view) {
            super(view);
			// Hint, red dot and icon may be absent from the layout; bind null-checks them, so one
			// holder serves layouts with or without those views.
			mRootView = ButterKnife.findById(view, R.id.root_layout);
            ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
            tvName = ButterKnife.findById(view, R.id.tv_title);
            tvHint = ButterKnife.findById(view, R.id.tv_hint);
            redpoint = ButterKnife.findById(view, R.id.redpoint);
        }

        public void bind(FirstPageItemInfo itemInfo, Context context) {
            mPageItem = itemInfo;
            if (mPageItem != null) {
                tvName.setText(mPageItem.getTitle());
                String iconStr = null;
                int nameColor;
                // Both status branches set the title color and background, so a recycled row does
                // not keep the look of its previous item: a true status uses the disabled icon,
                // secondary color and bordered background.
                if (mPageItem.isStatus()) {
                	iconStr = mPageItem.getDisableicon();
					nameColor=R.color.default_sec_color;
					mRootView.setBackgroundResource(R.drawable.firstpage_item_border);
				} else {
					iconStr  = mPageItem.getDefaulticon();
					nameColor=R.color.black_dark;
					mRootView.setBackgroundResource(R.drawable.firstpage_list_no_border_selector);
				}
                tvName.setTextColor(context.getResources().getColor(nameColor));
 
                if((iconStr != null) && (ivPhoto != null)){
                	
					// An icon name without a matching drawable yields 0 and hides the image.
					int resID = context.getResources().getIdentifier(iconStr, "drawable",
							context.getPackageName());
					if (resID != 0) {
						ivPhoto.setVisibility(View.VISIBLE);
						ivPhoto.setImageResource(resID);
					} else {
						ivPhoto.setVisibility(View.GONE);
					}
                }
                
                if(tvHint != null){
                	tvHint.setText(mPageItem.getHint());
                }
                
                if(redpoint != null){
                	// TextUtils.equals tolerates a null function id, which falls through to the
                	// last branch and hides the dot.
                	if(TextUtils.equals("zaixianjiaofei", mPageItem.getFuncionid())){
                		if(AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei") > 0){
                			redpoint.setVisibility(View.VISIBLE);
                		}else {
							redpoint.setVisibility(View.GONE);
						}
                	}else if(TextUtils.equals("menzhenbaogao", mPageItem.getFuncionid())){
                		// This entry sums two report counters, e.g. 0 and 2 give 2 and show the
                		// dot; only both at 0 hides it.
                		int count = AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") + AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");
                		if(count > 0){
                			redpoint.setVisibility(View.VISIBLE);
                		}else {
							redpoint.setVisibility(View.GONE);
						}
                	}else{
                		redpoint.setVisibility(View.GONE);
                	}
                }

            }else{Logger.e("mUser is null");}
        }

        @Override
        public FirstPageItemInfo getItem() {
            return mPageItem;
        }

        public void setmItem(FirstPageItemInfo mPageItem) {
            this.mPageItem = mPageItem;
        }
    }
}
