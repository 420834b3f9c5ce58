package com.lormetix.banknotescollection;

import android.view.View;

class RequiredTextField extends FieldBase {
    final FormDialogFragment owner;

    RequiredTextField(FormDialogFragment owner, String fieldName, int hintId, int extraDetails, String inputText, String buttonText, boolean hasFocus, View.OnClickListener clickListener) {
        super(fieldName, hintId, extraDetails, inputText, buttonText, hasFocus, clickListener);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // Needs text beyond whitespace on top of the base checks.
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
