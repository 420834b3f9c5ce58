/*
 * A form field that also fails validation when its value is empty or only whitespace.
 */
package com.lormetix.banknotescollection;

class NonBlankLabelItem extends FieldBase {
    final MetalListFragment owner;

    NonBlankLabelItem(MetalListFragment owner, String fieldName, int viewId, int labelId,
                             String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // The base check runs first, and getValue must not return null here, since trim is called
        // on it.
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
