/*
 * A form field that is valid only when the base check passes and its value is not blank.
 */
package com.lormetix.banknotescollection;

class NonBlankTextItem extends FieldBase {
    final CategoryListFragment owner;

    NonBlankTextItem(CategoryListFragment owner, String fieldName, int viewId, int labelId,
                    String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // For example, a value of "  " trims to empty, so the field is invalid.
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
