/*
 * Adapts a list of CommonList entries into rows for an adapter view, inflating the given row
 * layout once per new view and caching a view holder in that view's tag. getView reuses or creates
 * the holder, then bind fills the title text and picks the icon source: for an entry with an empty
 * function id the icon string goes to ImageUtils with a fallback drawable, otherwise it is
 * resolved as a drawable resource name in the app package.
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

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.CommonList;
import com.seldafen.util.Logger;

public class CommonListItemAdapter extends ArrayAdapter<CommonList> {

    /**
     * Layout resource passed to the constructor; getView inflates it only when it is positive.
     */
    private int mResourceId;
    private LayoutInflater inflater;
    private Context mContext;

    public CommonListItemAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mResourceId = textViewResourceId;
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListItemViewHolder holder;
        // A fresh row is inflated and its views looked up once; recycled rows get the holder back
        // from the tag and skip the view lookups.
        if (convertView == null) {
            if (mResourceId > 0) {
                convertView = inflater.inflate(mResourceId, null);
            }
            holder = new CommonListItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonListItemViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), mContext);
        return convertView;
    }

    public static class CommonListItemViewHolder extends RecyclerViewHolder{

        private ImageView ivPhoto;
        private TextView tvName;
        private CommonList mItem;

        public CommonListItemViewHolder(View view) {
            super(view);
            ivPhoto = ButterKnife.findById(view, R.id.iv_photo_default);
            tvName = ButterKnife.findById(view, R.id.tv_title);
        }

        public void bind(CommonList itemInfo, Context context) {
            mItem = itemInfo;
            if (mItem != null) {
                tvName.setText(mItem.getName());
                
                String iconStr = mItem.getIcon();
                // A null icon ends binding once the name has been set.
                if(iconStr == null){
                	Logger.e("iconStr is null");
                	return;
                }
                if (TextUtils.isEmpty(mItem.getFuncionid())) {
                	ivPhoto.setVisibility(View.VISIBLE);
                	ImageUtils.setImage(iconStr, ivPhoto, R.drawable.icon_defalut_zonghefuwu);
				} else {
					// getIdentifier returns 0 when no drawable has this name, so an icon string
					// naming no drawable in the package hides the image rather than showing an
					// unrelated one.
					int resID = context.getResources().getIdentifier(iconStr,
							"drawable", context.getPackageName());
					if (resID != 0) {
						ivPhoto.setVisibility(View.VISIBLE);
						ivPhoto.setImageResource(resID);
					} else {
						ivPhoto.setVisibility(View.GONE);
					}
				}

            }else{Logger.e("mUser is null");}
        }

        @Override
        public CommonList getItem() {
            return mItem;
        }

        public void setmItem(CommonList mItem) {
            this.mItem = mItem;
        }
    }
}
