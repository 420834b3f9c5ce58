package com.lormetix.banknotescollection;

/**
 * Adds only the fragment reference; validation is FieldBase's own.
 */
class TextField extends FieldBase {
    final PlaceListFragment fragment;

    TextField(PlaceListFragment fragment, String name, int field, int field2, String key, String value) {
        super(name, field, field2, key, value);
        this.fragment = fragment;
    }
}
