/*
 * Placeholder for a page that is empty, failed or offline. The constructor inflates the icon, text
 * and reload parts into this vertical, centered layout. The static helpers then pick an icon, a
 * message and a reload mode for a given instance. hide swaps the placeholder back for the page's
 * content view.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;

import de.greenrobot.event.EventBus;

/**
 * 页面无数据, 请求出错或无网络时的提示. 出错和无网络时点击发出 PageStatusReloadEvent
 */
public class PageNullOrErrorView extends LinearLayout {

    private ImageView mIconView;
    private TextView mTextView;
    private View mReloadView;

    public PageNullOrErrorView(Context context) {
        this(context, null);
    }

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_page_null_or_error, this, true);
        mIconView = (ImageView) findViewById(R.id.page_status_icon);
        mTextView = (TextView) findViewById(R.id.page_status_text);
        mReloadView = findViewById(R.id.page_status_reload);
    }

    /**
     * Every mode passes through here, so switching from error to empty drops the reload listener.
     * setOnClickListener marks a view clickable even when given null, so setClickable(false) has
     * to come after it.
     */
    private void show(int iconResId, String text, boolean reload) {
        mIconView.setImageResource(iconResId);
        mTextView.setText(text);
        mReloadView.setVisibility(reload ? VISIBLE : GONE);
        if (reload) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PageStatusReloadEvent());
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Hides the placeholder and shows the content. The click listener is left in place until the
     * next show call replaces it.
     */
    public static void hide(PageNullOrErrorView view, View content) {
        view.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    public static void showNoInternetView(PageNullOrErrorView view) {
        view.show(R.drawable.icon_page_no_internet, view.getContext().getString(R.string.tip_no_network), true);
    }

    public static void showResponseErrorView(PageNullOrErrorView view) {
        view.show(R.drawable.icon_page_error, view.getContext().getString(R.string.page_status_response_error), true);
    }

    /**
     * An empty or null msg falls back to the page_status_null_data string; for example,
     * showResponseNullDataView(v, "") shows that default text.
     */
    public static void showResponseNullDataView(PageNullOrErrorView view, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = view.getContext().getString(R.string.page_status_null_data);
        }
        view.show(R.drawable.icon_page_null, msg, false);
    }
}
