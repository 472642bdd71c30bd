/*
 * Fluent wrapper that creates one ShowTipsView for the activity and forwards the target, one-time
 * id and image to it. build returns that same instance, so the caller still has to call show on
 * it.
 */
package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.view.View;

/**
 * 新功能引导的构造器
 */
public class ShowTipsBuilder {

    private ShowTipsView mShowTipsView;

    public ShowTipsBuilder(Activity activity) {
        mShowTipsView = new ShowTipsView(activity);
    }

    public ShowTipsBuilder setTarget(View target) {
        mShowTipsView.setTarget(target);
        return this;
    }

    /**
     * 同一 id 的引导只显示一次
     */
    public ShowTipsBuilder displayOneTime(int id) {
        mShowTipsView.setDisplayOneTimeId(id);
        return this;
    }

    public ShowTipsBuilder setImageResId(int resId) {
        mShowTipsView.setImageResource(resId);
        return this;
    }

    public ShowTipsView build() {
        return mShowTipsView;
    }
}
