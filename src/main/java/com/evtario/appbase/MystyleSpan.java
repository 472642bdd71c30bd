/*
 * A StyleSpan that also carries the xbid given at construction, read back later through getXbid.
 */
package com.evtario.appbase;

import android.text.style.StyleSpan;

/**
 * 输入框中 "@名字 " 上的样式, 带着被 @ 的用户的 xbid
 */
public class MystyleSpan extends StyleSpan {
    private final String mXbid;

    public MystyleSpan(int style, String xbid) {
        super(style);
        mXbid = xbid;
    }

    public String getXbid() {
        return mXbid;
    }
}
