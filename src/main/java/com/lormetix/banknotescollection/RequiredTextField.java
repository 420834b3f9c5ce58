/*
 * Form field that is valid only when the base checks pass and its text is not blank.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class RequiredTextField extends FieldBase {
    final FormDialogFragment owner;

    RequiredTextField(FormDialogFragment owner, String fieldName, int viewId, int labelId, String label, String value, boolean visible, View.OnClickListener listener) {
        super(fieldName, viewId, labelId, label, value, visible, listener);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // Because the value is trimmed, a value made only of spaces, such as "  ", counts as empty
        // and fails.
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
