/*
 * A PlaceListFragment field that passes only when FieldBase's check holds and the value is
 * non-empty after trimming, so whitespace alone is rejected.
 */
package com.lormetix.banknotescollection;

class RequiredTrimmedTextField extends FieldBase {
    final PlaceListFragment fragment;

    RequiredTrimmedTextField(PlaceListFragment fragment, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.fragment = fragment;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
