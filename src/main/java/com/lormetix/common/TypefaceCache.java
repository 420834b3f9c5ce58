package com.lormetix.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Class used for retrieving and caching <code>Typeface</code> instance.
 */
public class TypefaceCache {

    /**
     * Shared static cache keyed by asset path, so each font file is loaded at most once per
     * process.
     */
    private static Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();

    /**
     * Retrieves font from the assets.
     *
     * @param font    font name
     * @param context context used for retrieving assets
     * @return loaded font
     */
    public static Typeface loadTypeface(String font, Context context) {
        Typeface typeface = typefaces.get(font);
        if (typeface == null) {
            try {
                // A failed load returns null and is not cached, so the next call retries the
                // asset.
                typeface = Typeface.createFromAsset(context.getAssets(), font);
            } catch (Exception e) {
                return null;
            }
            typefaces.put(font, typeface);
        }
        return typeface;
    }

}
