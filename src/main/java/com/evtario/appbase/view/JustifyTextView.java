/*
 * TextView whose only change is inter-word justification, set once in its constructor, so wrapped
 * lines stretch to both edges.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的 TextView
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
