package com.lormetix.banknotescollection;

/**
 * Form field of the catalog list's edit form that is valid only with a non-blank value.
 */
class ValidatedTextField extends FieldBase {
    final CatalogListFragment owner;

    ValidatedTextField(CatalogListFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // Both the base check and a non-blank value are needed; "  " fails.
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
