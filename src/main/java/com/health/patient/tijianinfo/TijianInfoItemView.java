/*
 * Grid cell that inflates card_view_item_4 into itself and shows a CommonList item's name in its
 * title text view; the item is kept so that a click can be mapped back to it.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.bean.CommonList;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 健康体检的项视图
 */
public class TijianInfoItemView extends SNSItemView {
    private TextView tvName;
    
    private CommonList mItem;
    
    /**
     * This constructor does no setup of its own; the content is built by onFinishInflate when the
     * view comes from a layout file, and tvName stays null until then.
     */
    public TijianInfoItemView(Context context) {
        super(context);
    }

    public TijianInfoItemView(Context context, CommonList pageItem) {
        super(context);
        mItem = pageItem;
        init();
    }

    public void setItem(CommonList pageItem) {
        mItem = pageItem;
        setUI();
    }

    public void setViewBackground(int colorResId) {
        tvName.setBackgroundResource(colorResId);
    }

    public CommonList getItem() {
        return mItem;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Old children are removed first because init can run both from the two-argument
        // constructor and from onFinishInflate.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.card_view_item_4, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(convertView);
        tvName = (TextView)convertView.findViewById(com.health.im.R.id.tv_title);
        setUI();
    }

    public void setUI() {
        if (mItem != null) {
            tvName.setText(mItem.getName());
        } else {
            Logger.e("mUser is null");
        }
    }
}
