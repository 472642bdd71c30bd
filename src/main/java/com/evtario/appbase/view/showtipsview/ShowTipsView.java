/*
 * A translucent full-screen overlay holding one image. The builder sets the target, image and
 * one-time id, and show then records the id in the showtips preferences and adds the overlay to
 * the activity's content frame. Once layout has run, the image is pushed down to the target's
 * bottom edge. A tap removes the overlay from its parent.
 */
package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 盖在页面上的引导图, 靠在目标视图下方; 点击后消失, 并记下已显示
 */
public class ShowTipsView extends FrameLayout {

    private static final String PREFERENCES_NAME = "showtips";

    private View mTarget;
    private int mDisplayOneTimeId;
    private ImageView mImageView;

    public ShowTipsView(Context context) {
        super(context);
        // 0x99000000 is black with alpha 0x99, so the page stays partly visible behind the tip.
        setBackgroundColor(0x99000000);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ShowTipsView.this);
            }
        });
    }

    void setTarget(View target) {
        mTarget = target;
    }

    void setDisplayOneTimeId(int id) {
        mDisplayOneTimeId = id;
    }

    void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    public void show(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String key = "displayed_" + mDisplayOneTimeId;
        // Id 0 skips the check, so such a tip shows on every call, even though a displayed_0 flag
        // is still written.
        if (mDisplayOneTimeId != 0 && preferences.getBoolean(key, false)) {
            return;
        }
        // The flag is written before the overlay is added, so the tip counts as shown even if the
        // user never taps it.
        preferences.edit().putBoolean(key, true).apply();
        if (mTarget != null) {
            // 目标视图布局之后才有位置
            post(new Runnable() {
                @Override
                public void run() {
                    ((LayoutParams) mImageView.getLayoutParams()).topMargin = mTarget.getBottom();
                    mImageView.requestLayout();
                }
            });
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
