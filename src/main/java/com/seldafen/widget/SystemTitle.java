/*
 * A title bar inflated into this RelativeLayout with a left text button, a centered title and, on
 * the right, either a text button or an image button. The two right-side setters each hide the
 * other kind, so after either is called only one of them shows.
 */
package com.seldafen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldafen.R;

/**
 * 页面标题栏: 左侧返回按钮, 居中标题, 右侧文字按钮或图片按钮
 */
public class SystemTitle extends RelativeLayout {

    private TextView mLeftBtn;
    private TextView mTitleView;
    private TextView mRightBtn;
    private ImageView mRightImage;

    public SystemTitle(Context context) {
        this(context, null);
    }

    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views under this view, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_system_title, this, true);
        setBackgroundColor(getResources().getColor(R.color.system_title_bg));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.system_title_height));
        mLeftBtn = (TextView) findViewById(R.id.system_title_left);
        mTitleView = (TextView) findViewById(R.id.system_title_text);
        mRightBtn = (TextView) findViewById(R.id.system_title_right);
        mRightImage = (ImageView) findViewById(R.id.system_title_right_image);
    }

    public void setTitle(String title) {
        // Each call resets the color, so setTitle and setHighlightTitle can alternate on the same
        // bar.
        mTitleView.setTextColor(getResources().getColor(R.color.system_title_text));
        mTitleView.setText(title);
    }

    public void setHighlightTitle(String title) {
        mTitleView.setTextColor(getResources().getColor(R.color.system_title_text_highlight));
        mTitleView.setText(title);
    }

    /**
     * true: 标题过长时滚动显示全文; false: 截断显示
     */
    public void setShowTitlePrompt(boolean show) {
        mTitleView.setEllipsize(show ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee forever; a TextView scrolls its marquee only while selected,
        // hence setSelected(show).
        mTitleView.setMarqueeRepeatLimit(-1);
        mTitleView.setSelected(show);
    }

    public void setLeftBtn(String text, OnClickListener listener) {
        mLeftBtn.setText(text);
        mLeftBtn.setOnClickListener(listener);
        mLeftBtn.setVisibility(VISIBLE);
    }

    /**
     * listener 为 null 时保留原来的点击事件
     */
    public void setRightBtn(String text, OnClickListener listener) {
        mRightBtn.setText(text);
        if (listener != null) {
            mRightBtn.setOnClickListener(listener);
        }
        // Hiding the image keeps the text and image buttons from showing together.
        mRightImage.setVisibility(GONE);
        mRightBtn.setVisibility(VISIBLE);
    }

    /**
     * Only the text button's enabled state changes; the image button is untouched.
     */
    public void setRightBtnEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(listener);
        mRightBtn.setVisibility(GONE);
        mRightImage.setVisibility(VISIBLE);
    }

    public ImageView getRightImage() {
        // Exposed so callers can change the image view beyond what setRightImage sets.
        return mRightImage;
    }
}
