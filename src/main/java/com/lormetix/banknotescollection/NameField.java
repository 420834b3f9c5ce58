/*
 * A name form field that is valid only when FieldBase accepts it and its value has some
 * non-whitespace text.
 */
package com.lormetix.banknotescollection;

class NameField extends FieldBase {
    final MunitListFragment owner;

    NameField(MunitListFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    /**
     * For example, a value of three spaces fails even when FieldBase passes it.
     */
    @Override
    public boolean isValid() {
        return (super.isValid()) && (!getValue().trim().isEmpty());
    }
}
