/*
 * A compound row inflated from R.layout.label_view, holding a left text, a right text and a right
 * icon that XML attributes fill. The one- and two-argument constructors chain into the
 * three-argument one, which inflates the layout into this view and then applies the attributes. A
 * child whose attribute is absent is made INVISIBLE and still keeps its space. Public methods
 * later toggle the right text and icon, and they log instead of acting when the view reference is
 * null.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

public class LabelView extends RelativeLayout {

    private final String TAG = LabelView.class.getSimpleName();

    private TextView mLeftTextView;

    private TextView mRightTextView;


    private ImageView mRightImageView;

    private Context mContext;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext must be set before initViews, which uses it for the inflater, the attributes and
     * the resources.
     */
    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews(attrs);
    }

    private void initViews(AttributeSet attributeSet) {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the parent attaches the layout here, so the returned root is
        // this LabelView and the lookups search its new children.
        View rootView = li.inflate(R.layout.label_view, this);
        mLeftTextView = (TextView) rootView.findViewById(R.id.title);
        mRightTextView = (TextView) rootView.findViewById(R.id.subtitle);
        mRightImageView = (ImageView) rootView.findViewById(R.id.image);
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.CustomLabelView);
        // A present but empty value shows an empty TextView; an absent attribute hides the
        // TextView with INVISIBLE, which keeps its layout space.
        if (typedArray.hasValue(R.styleable.CustomLabelView_ptrLeftText)) {
            String leftText = typedArray.getString(R.styleable.CustomLabelView_ptrLeftText);
            if (TextUtils.isEmpty(leftText)) {
                mLeftTextView.setText("");
            } else {
                mLeftTextView.setText(leftText);
            }
        } else {
            mLeftTextView.setVisibility(INVISIBLE);
        }

        if (typedArray.hasValue(R.styleable.CustomLabelView_ptrLeftTextColor)) {
            int ptrLeftTextColor = typedArray.getColor(R.styleable.CustomLabelView_ptrLeftTextColor, mContext.getResources().getColor(R.color.black_dark));
            mLeftTextView.setTextColor(ptrLeftTextColor);
        }

        if (typedArray.hasValue(R.styleable.CustomLabelView_ptrLeftTextSize)) {
            float ptrLeftTextSize = typedArray.getDimension(R.styleable.CustomLabelView_ptrLeftTextSize, mContext.getResources().getDimension(R.dimen.common_font_size_large));
            // The pixel dimension is converted with Utils.px2dp and the integer result is applied
            // in sp units, so any fractional part is lost.
            int leftTextSize = Utils.px2dp(mContext, ptrLeftTextSize);
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
        }

        if (typedArray.hasValue(R.styleable.CustomLabelView_ptrRightText)) {
            String rightText = typedArray.getString(R.styleable.CustomLabelView_ptrRightText);
            if (TextUtils.isEmpty(rightText)) {
                mRightTextView.setText("");
            } else {
                mRightTextView.setText(rightText);
            }
        } else {
            mRightTextView.setVisibility(INVISIBLE);
        }

        // An icon attribute that resolves to no drawable hides the image as well.
        if (typedArray.hasValue(R.styleable.CustomLabelView_ptrRightIcon)) {
            Drawable drawable = typedArray.getDrawable(R.styleable.CustomLabelView_ptrRightIcon);
            if (drawable == null) {
                mRightImageView.setVisibility(INVISIBLE);
            } else {
                mRightImageView.setVisibility(VISIBLE);
                mRightImageView.setImageDrawable(drawable);
            }
        } else {
            mRightImageView.setVisibility(INVISIBLE);
        }
        // Recycled once all attributes are read; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    /**
     * Visibility here only moves between VISIBLE and INVISIBLE, never GONE, so hiding a child
     * never shifts the others.
     */
    public void showRightText() {
        if (mRightTextView == null) {
            Logger.e(TAG, "mRightTextView is null");
        } else {
            mRightTextView.setVisibility(VISIBLE);
        }
    }

    public void hideRightText() {
        if (mRightTextView == null) {
            Logger.e(TAG, "mRightTextView is null");
        } else {
            mRightTextView.setVisibility(INVISIBLE);
        }
    }

    public void showRightIcon() {
        if (mRightImageView == null) {
            Logger.e(TAG, "mRightImageView is null");
        } else {
            mRightImageView.setVisibility(VISIBLE);
        }
    }

    public void hideRightIcon() {
        if (mRightImageView == null) {
            Logger.e(TAG, "mRightImageView is null");
        } else {
            mRightImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Has no null check and does not change visibility, so an icon hidden at inflation stays
     * hidden until showRightIcon is called.
     */
    public void setRightIcon(int resId) {
        mRightImageView.setImageResource(resId);
    }
}
