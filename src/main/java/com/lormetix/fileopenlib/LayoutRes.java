package com.lormetix.fileopenlib;

/**
 * Layout resource ids used by this package.
 */
final class LayoutRes {
    /**
     * Each constant holds the generated R.layout id of the same name.
     */
    static final int catalog = R.layout.catalog;
    static final int row_detailed_view = R.layout.row_detailed_view;
    static final int row_view = R.layout.row_view;
}
