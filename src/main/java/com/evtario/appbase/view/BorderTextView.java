/*
 * Draws a TextView with optional lines along any of its four edges; XML attributes choose which
 * edges get a line and set its colour. The two-argument constructor reads those attributes once,
 * except in the layout editor. onDraw draws the enabled lines before calling super, so the text
 * paints over them.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtario.appbase.R;

public class BorderTextView extends TextView {

    private boolean mShowLeftBorder = false;
    private boolean mShowTopBorder = false;
    private boolean mShowRightBorder = false;
    private boolean mShowBottomBorder = false;

    private final int DEFAULT_BORDER_COLOR_RESOURCE_ID = R.color.msg_span_line_color;
    private int mBorderColorResourceId = DEFAULT_BORDER_COLOR_RESOURCE_ID;

    /**
     * Used only to pull the right and bottom lines inside the view: on a 100 by 40 view the right
     * line is at x 99 and the bottom line at y 39. It does not set the Paint's stroke width.
     */
    private int mStrokeWidth = 1;


    /**
     * A view created in code keeps all borders off and uses the default colour.
     */
    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            initViews(context, attrs);
    }

    /**
     * Each flag changes only when its attribute is present, so unset ones keep their field
     * defaults. The colour attribute is read as a resource id, not a colour value.
     */
    private void initViews(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BorderTextView);
        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowLeftBorder)) {
            mShowLeftBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowLeftBorder, false);
        }
        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowTopBorder)) {
            mShowTopBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowTopBorder, false);
        }
        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowRightBorder)) {
            mShowRightBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowRightBorder, false);
        }
        if (typedArray.hasValue(R.styleable.BorderTextView_ptrShowBottomBorder)) {
            mShowBottomBorder = typedArray.getBoolean(R.styleable.BorderTextView_ptrShowBottomBorder, false);
        }
        if (typedArray.hasValue(R.styleable.BorderTextView_ptrBorderColor)) {
            mBorderColorResourceId = typedArray.getResourceId(R.styleable.BorderTextView_ptrBorderColor, DEFAULT_BORDER_COLOR_RESOURCE_ID);
        }
        // Recycled after the last read; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    /**
     * A new Paint is made on each draw, and its colour is resolved from the resource id. The lines
     * go down first and super.onDraw last, so text and drawables cover them where they overlap.
     */
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(mBorderColorResourceId));
        if (mShowLeftBorder) {
            canvas.drawLine(0, 0, 0, this.getHeight() - mStrokeWidth, paint);
        }
        if (mShowTopBorder) {
            canvas.drawLine(0, 0, this.getWidth() - mStrokeWidth, 0, paint);
        }
        if (mShowRightBorder) {
            canvas.drawLine(this.getWidth() - mStrokeWidth, 0, this.getWidth() - mStrokeWidth, this.getHeight() - mStrokeWidth, paint);
        }
        if (mShowBottomBorder) {
            canvas.drawLine(0, this.getHeight() - mStrokeWidth, this.getWidth() - mStrokeWidth, this.getHeight() - mStrokeWidth, paint);
        }
        super.onDraw(canvas);
    }
}
