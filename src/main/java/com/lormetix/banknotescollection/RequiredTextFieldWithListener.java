/*
 * A required field built with FieldBase's visibility and click-listener constructor. It is valid
 * only when FieldBase accepts it and the trimmed value is non-empty, so a value of "  " fails.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class RequiredTextFieldWithListener extends FieldBase {
    final MintListFragment fragment;

    RequiredTextFieldWithListener(MintListFragment fragment, String fieldName, int viewId, int labelId, String label, String value,
                                  boolean visible, View.OnClickListener listener) {
        super(fieldName, viewId, labelId, label, value, visible, listener);
        this.fragment = fragment;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
