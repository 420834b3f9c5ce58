/*
 * Sets a TextView's typeface from a font name loaded through TypefaceCache. The name is either
 * read from the CustomFont styleable attribute or passed in directly.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lormetix.common.TypefaceCache;

public class FontHelper
{
	public static void applyCustomFont(TextView tv, Context context, AttributeSet attrs)
	{
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
		// Index 0 is the first attribute of the CustomFont styleable. getString returns null when
		// the attribute is absent, and applyFontByName then does nothing.
		String fontFromAttr = array.getString(0);
		applyFontByName(tv, fontFromAttr, context);
		// TypedArray instances are pooled, so this one is recycled once the name has been read.
		array.recycle();
	}

	public static void applyFontByName(TextView tv, String font, Context context)
	{
		if (font==null) { return; }
		
		Typeface customFont = TypefaceCache.loadTypeface(font, context);
		// If no typeface is loaded, the view keeps the one it already has.
		if (customFont!=null)
		{
			tv.setTypeface(customFont);
		}
	}
	
}
