/*
 * An EditText with only the constructor layout inflation uses, adding no behavior of its own.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ExEditText extends EditText {

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
