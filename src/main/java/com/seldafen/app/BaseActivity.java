/*
 * Activity base that fills the title bar found under R.id.system_title, routes back clicks through
 * an overridable backEvent, and keeps one lazily inflated loading overlay that it attaches to and
 * detaches from the content view.
 */
package com.seldafen.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.R;
import com.seldafen.widget.SystemTitle;

/**
 * 页面基类: 标题栏, 返回, 加载中视图
 */
public class BaseActivity extends FragmentActivity {

    public static interface OnMessageDialogBtnClickListener {
        void onClick(int index, String text);
    }

    /**
     * Ready-made listener for decodeSystemTitle; override backEvent to change what back does,
     * since it defaults to finish.
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backEvent();
        }
    };

    private View mLoadingView;

    protected void backEvent() {
        finish();
    }

    protected SystemTitle getSystemTitle() {
        // Returns null when the layout has no such view, and the setters in decodeSystemTitle then
        // throw NullPointerException.
        return (SystemTitle) findViewById(R.id.system_title);
    }

    protected void decodeSystemTitle(int titleResId, View.OnClickListener backListener) {
        decodeSystemTitle(getString(titleResId), backListener);
    }

    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        SystemTitle systemTitle = getSystemTitle();
        systemTitle.setTitle(title);
        // With a null listener no left button is set.
        if (backListener != null) {
            systemTitle.setLeftBtn(getString(R.string.back), backListener);
        }
    }

    /**
     * 在页面内容之上显示加载中视图, 重复调用只显示一个
     */
    public void showLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = getLayoutInflater().inflate(R.layout.widget_loading_view, null);
        }
        if (mLoadingView.getParent() == null) {
            // Added last to the content view, so it draws above the page and fills it.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(mLoadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismissLoadingView() {
        if (mLoadingView != null && mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
    }
}
