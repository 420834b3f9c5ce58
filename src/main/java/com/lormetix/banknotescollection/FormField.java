package com.lormetix.banknotescollection;

/**
 * Form field that is valid only with a non-blank value.
 */
class FormField extends FieldBase {

    final FormDialogFragment owner;

    FormField(FormDialogFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // A value of only spaces counts as empty, so the field needs some visible text beyond the
        // base check.
        return super.isValid() && !getValue().trim().isEmpty();
    }

}
