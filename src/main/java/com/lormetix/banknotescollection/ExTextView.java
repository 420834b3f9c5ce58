/*
 * A text view whose three constructors each apply the app's custom font through FontHelper after
 * the base view is built; the code-only constructor passes no attributes.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.util.AttributeSet;

public class ExTextView extends android.support.v7.widget.AppCompatTextView {

    public ExTextView(Context context) {
        super(context);
        FontHelper.applyCustomFont(this, context, null);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontHelper.applyCustomFont(this, context, attrs);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontHelper.applyCustomFont(this, context, attrs);
    }
}
