/*
 * Renders one first-page entry from a FirstPageItemInfo. init discards any previous children,
 * inflates a fresh row layout, looks up its views and calls setUI. setItem and the two-argument
 * constructor both go through init, so rebinding rebuilds the whole row. setUI fills the title and
 * hint and picks the icon, text colour and background from the item's status. It also shows the
 * red point from counts kept in shared preferences.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * One first-page entry showing a title, an optional hint, an icon and a red point. The row height
 * follows the item's cell type, also when a row is rebound to another item.
 */
public class MySummaryItemView extends SNSItemView {

    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tv_title_hint;
    private ImageView redpoint;
    private RelativeLayout mRootView;

    private FirstPageItemInfo mPageItem;

    public MySummaryItemView(Context context) {
        super(context);
    }

    public MySummaryItemView(Context context, FirstPageItemInfo pageItem) {
        super(context);
        this.mPageItem = pageItem;
        init();
    }

    /**
     * init reads the cell type of pageItem before setUI's null check, so the item passed here must
     * not be null.
     */
    public void setItem(FirstPageItemInfo pageItem) {
        this.mPageItem = pageItem;
        init();
    }

    public FirstPageItemInfo getItem() {
        return mPageItem;
    }

    public String getType() {
        // Returns an empty string, not null, when no item is bound.
        return mPageItem != null ? mPageItem.getFuncionid() : "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Removing the old children first keeps exactly one inflated row inside this view after
        // each rebind.
        removeAllViews();

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.summary_doctor_item, null);
        int height;
        // "Header" cells use the taller header dimension.
        if (TextUtils.equals(mPageItem.getCelltype(), "Header")) {
            height = getResources().getDimensionPixelSize(R.dimen.header_first_page_item_height);
        } else {
            height = getResources().getDimensionPixelSize(R.dimen.first_page_item_height);
        }
        // The width fills the parent and the height is the pixel size of the chosen dimension
        // resource.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(convertView);

        // Most view ids come from the com.health.im resources; only the hint id comes from the R
        // class imported here.
        mRootView = (RelativeLayout) convertView.findViewById(com.health.im.R.id.root_layout);
        ivPhoto = (ImageView) convertView.findViewById(com.health.im.R.id.iv_photo_default);
        tvName = (TextView) convertView.findViewById(com.health.im.R.id.tv_title);
        redpoint = (ImageView) convertView.findViewById(com.health.im.R.id.redpoint);
        tv_title_hint = (TextView) convertView.findViewById(R.id.tv_title_hint);
        setUI();
    }

    public void setUI() {
        // With no item the fields keep their inflated content and only an error is logged.
        if (this.mPageItem != null) {
            tvName.setText(mPageItem.getTitle());
            String hint = mPageItem.getHint();
            if (!TextUtils.isEmpty(hint)) {
                tv_title_hint.setVisibility(View.VISIBLE);
                tv_title_hint.setText(hint);
            } else {
                tv_title_hint.setVisibility(View.GONE);
            }
            String icon;
            int colorResId;
            // A true status selects the disabled icon, the secondary text colour and the border
            // background; false selects the default icon, the primary colour and the selector
            // background.
            if (mPageItem.isStatus()) {
                icon = mPageItem.getDisableicon();
                colorResId = com.seldafen.R.color.default_sec_color;
                mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_item_border);
            } else {
                icon = mPageItem.getDefaulticon();
                colorResId = R.color.primary_text_color;
                mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_list_selector);
            }
            tvName.setTextColor(getResources().getColor(colorResId));
            // The icon value is a drawable resource name looked up in the app package.
            // getIdentifier returns 0 when the name is unknown; a missing or unknown name shows no
            // icon.
            int resID = TextUtils.isEmpty(icon) ? 0
                    : getResources().getIdentifier(icon, "drawable", getContext().getPackageName());
            Drawable image = resID == 0 ? null : getResources().getDrawable(resID);
            // With no drawable found, ivPhoto is not touched. Right after init it still shows the
            // freshly inflated layout's image, but a direct setUI call keeps the previous one.
            if (image != null) {
                ivPhoto.setImageDrawable(image);
            }

            // Only two function ids can show the red point; every other row hides it.
            if (TextUtils.equals("guahaojiaofei", mPageItem.getFuncionid())) {
                // The "guahaojiaofei" row reads a single stored count under "zaixianjiaofei" and
                // shows the point for any count above zero.
                int online_pay_count = AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei");
                if (online_pay_count > 0) {
                    redpoint.setVisibility(View.VISIBLE);
                } else {
                    redpoint.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("wodebingli", mPageItem.getFuncionid())) {
                int jianchabaogao = AppSharedPreferencesHelper.getRedPointCount("jianchabaogao");
                int tijianbaogao = AppSharedPreferencesHelper.getRedPointCount("tijianbaogao");
                int jianyanbaogao = AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");
                // The three report counts are summed, e.g. 0 + 2 + 0 = 2 shows the point while 0 +
                // 0 + 0 hides it.
                if (jianchabaogao + tijianbaogao + jianyanbaogao > 0) {
                    redpoint.setVisibility(View.VISIBLE);
                } else {
                    redpoint.setVisibility(View.GONE);
                }
            } else {
                redpoint.setVisibility(View.GONE);
            }
        } else {
            Logger.e("mUser is null");
        }
    }
}
