package com.lormetix.fileopenlib;

/**
 * Theme attribute ids used by this package.
 */
final class AttrIds {
    /**
     * Same value as R.attr.colorAccent; change the attribute resource, not this line.
     */
    static final int colorAccent = R.attr.colorAccent;
}
