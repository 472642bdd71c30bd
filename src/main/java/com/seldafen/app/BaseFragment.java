/*
 * Fragment base that stays registered on the default EventBus from onCreate to onDestroy, keeps
 * the attached Activity for network checks and inflation, and shows one reusable loading overlay
 * inside the nearest FrameLayout around a given view.
 */
package com.seldafen.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldafen.R;
import com.seldafen.util.Utils;

import de.greenrobot.event.EventBus;

/**
 * Fragment 基类: 在 EventBus 上注册, 加载中视图
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs, so isNetworkAvailable and showLoadingView need an attached
     * fragment.
     */
    protected Activity mActivity;

    private View mLoadingView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the bus drops its reference when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到 EventBus 上的所有事件, 子类处理自己关心的事件, 其余交给 super
     */
    public void onEventMainThread(Object event) {
    }

    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(mActivity);
    }

    /**
     * 在 root 所在的最近一层 FrameLayout 之上显示加载中视图
     */
    protected void showLoadingView(View root) {
        if (mLoadingView == null) {
            mLoadingView = View.inflate(mActivity, R.layout.widget_loading_view, null);
        }
        if (mLoadingView.getParent() == null) {
            View host = root;
            // Walks up from root itself; for a LinearLayout inside a FrameLayout the overlay goes
            // into that FrameLayout and covers it.
            while (host != null && !(host instanceof FrameLayout)) {
                host = host.getParent() instanceof View ? (View) host.getParent() : null;
            }
            if (host == null) {
                // With no FrameLayout ancestor, falls back to the activity's content view.
                host = mActivity.findViewById(android.R.id.content);
            }
            ((ViewGroup) host).addView(mLoadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected void dismissLoadingView() {
        if (mLoadingView != null && mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
    }
}
