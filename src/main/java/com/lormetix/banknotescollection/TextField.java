package com.lormetix.banknotescollection;

/**
 * Adds only the fragment reference; validation is FieldBase's own.
 */
class TextField extends FieldBase {
    final PlaceListFragment fragment;

    TextField(PlaceListFragment fragment, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.fragment = fragment;
    }
}
