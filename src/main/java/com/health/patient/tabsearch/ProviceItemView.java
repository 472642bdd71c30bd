/*
 * Displays one province row: the AreaInfo name in a TextView inflated from a layout. The view tree
 * is built by init, which runs either from the two-argument constructor or from onFinishInflate.
 * setProvinces swaps in another AreaInfo and refreshes the text.
 */
package com.health.patient.tabsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.AreaInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class ProviceItemView extends SNSItemView {

    private TextView province_name;

    private AreaInfo mInfo;

    public ProviceItemView(Context context) {
        super(context);
    }

    public ProviceItemView(Context context, AreaInfo info) {
        super(context);
        this.mInfo = info;
        init();
    }

    /**
     * setUI writes to province_name, which only init assigns, so init must have run before this is
     * called.
     */
    public void setProvinces(AreaInfo info) {
        this.mInfo = info;
        setUI();
    }

    public AreaInfo getProvince() {
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        removeAllViews();

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_province_item, null);
        addView(convertView);

        province_name = (TextView) convertView.findViewById(R.id.province_name);

        setUI();
    }

    public void setUI() {
        // A null info leaves the previous text in place.
        if (this.mInfo != null) {
            province_name.setText(mInfo.getName());

        }
    }
}
