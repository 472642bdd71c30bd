/*
 * Medal row that only supplies the plain medal_list_item layout to MedalListBaseItemView; all
 * other behavior is inherited.
 */
package com.evtario.mvp.medallist.view;

import android.content.Context;

import com.evtario.appbase.R;

/**
 * 勋章列表的一行: 谁送的勋章和日期
 */
public class MedalListItemView extends MedalListBaseItemView {

    public MedalListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.medal_list_item;
    }
}
