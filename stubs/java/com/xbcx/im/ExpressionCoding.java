/*
 * Stand-in for the IM SDK's expression coder (com.xbcx.im.ExpressionCoding; the SDK and its chat
 * server can't be had). The stand-in has no expression images, so no code in a text becomes an
 * image and the scale and size are not used; the text keeps its length.
 */
package com.xbcx.im;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.widget.EditText;

public class ExpressionCoding {

    /**
     * The text rebuilt from the input's text (less a trailing "@"), with the styles already on
     * the input (earlier "@name" marks) carried over where they still lie inside the text.
     */
    public static SpannableStringBuilder spanMessageWithAt(Context context, String text, float scale, int size,
                                                          EditText editText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (editText != null) {
            Editable old = editText.getText();
            for (CharacterStyle span : old.getSpans(0, old.length(), CharacterStyle.class)) {
                int end = old.getSpanEnd(span);
                if (end <= text.length()) {
                    builder.setSpan(span, old.getSpanStart(span), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }
}
