package com.evtario.mvp.medallist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.seldafen.app.SNSItemView;

public abstract class MedalListBaseItemView extends SNSItemView {
    private final String TAG = MedalListItemView.class.getSimpleName();
    private Context mContext;

    private TextView mMedalDescView;
    private TextView mMedalTimeView;

    private MedalInfo mMedalInfo;

    public MedalListBaseItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(getLayout(), this);

        mMedalDescView = (TextView) convertView.findViewById(R.id.medal_desc);
        mMedalTimeView = (TextView) convertView.findViewById(R.id.medal_time);
    }

    protected abstract int getLayout();
    
    public void setMedalInfo(MedalInfo medalInfo) {
        mMedalInfo = medalInfo;
        setUI();
    }
    
    public void setUI() {
        mMedalDescView.setText(mContext.getString(R.string.medal_list_item_header, mMedalInfo.getPatient_name()));
        TimeInfo timeInfo = mMedalInfo.getCreate_time();
        if (timeInfo != null) {
            mMedalTimeView.setText(timeInfo.getYear() + 1900 + mContext.getString(R.string.year) +
                    (timeInfo.getMonth() + 1) + mContext.getString(R.string.month) + timeInfo.getDate() + mContext.getString(R.string.day));
        } else mMedalTimeView.setText("");
    }
}
