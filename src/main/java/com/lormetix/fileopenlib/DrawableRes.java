package com.lormetix.fileopenlib;

/**
 * Drawable resource ids used by this package.
 */
final class DrawableRes {
    /**
     * Same value as R.drawable.list_common_selector_light; change the drawable resource, not this.
     */
    static final int list_common_selector_light = R.drawable.list_common_selector_light;
}
