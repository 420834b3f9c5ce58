/*
 * A MintListFragment field that is valid only when FieldBase accepts it and its value is not blank
 * after trimming.
 */
package com.lormetix.banknotescollection;

class RequiredTextField2 extends FieldBase {
    final MintListFragment fragment;

    RequiredTextField2(MintListFragment fragment, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.fragment = fragment;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
