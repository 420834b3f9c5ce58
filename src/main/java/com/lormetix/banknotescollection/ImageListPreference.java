package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

/**
 * List preference whose entries each come with an image (attribute entryImages: an array of
 * drawables in the order of the entries); ImageListPreferenceDialog shows them.
 */
public class ImageListPreference extends ListPreference {
    /**
     * Starts empty, not null, so getEntryImages has an array even when entryImages is not set.
     */
    private int[] entryImages = new int[0];

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
        int imagesId = a.getResourceId(R.styleable.ImageListPreference_entryImages, 0);
        a.recycle();

        // Without the attribute the id is 0 and the entries have no images.
        if (imagesId != 0) {
            TypedArray images = context.getResources().obtainTypedArray(imagesId);
            entryImages = new int[images.length()];
            for (int i = 0; i < entryImages.length; i++) {
                // An item that is not a resource gives 0.
                entryImages[i] = images.getResourceId(i, 0);
            }
            images.recycle();
        }
    }

    public int[] getEntryImages() {
        // Returns the field itself, so a change to the array changes this preference's images.
        return entryImages;
    }
}
