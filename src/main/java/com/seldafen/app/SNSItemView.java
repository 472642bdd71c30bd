/*
 * Vertical LinearLayout base for list row views, keeping the Context it was created with for
 * subclasses.
 */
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
        // 子类加入的行布局 (不带 LayoutParams) 占满整行宽度
        setOrientation(VERTICAL);
    }
}
