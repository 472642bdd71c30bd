package com.seldafen.app;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 列表项视图基类
 */
public class SNSItemView extends LinearLayout {

    protected Context mContext;

    public SNSItemView(Context context) {
        super(context);
        mContext = context;
    }
}
