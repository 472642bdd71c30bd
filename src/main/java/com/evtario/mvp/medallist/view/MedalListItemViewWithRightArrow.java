/*
 * Same as the plain medal row, except that getLayout returns medal_list_item_with_right_arrow; the
 * base class does everything else.
 */
package com.evtario.mvp.medallist.view;

import android.content.Context;

import com.evtario.appbase.R;

/**
 * 勋章列表中可点击的一行, 右侧带箭头
 */
public class MedalListItemViewWithRightArrow extends MedalListBaseItemView {

    public MedalListItemViewWithRightArrow(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.medal_list_item_with_right_arrow;
    }
}
