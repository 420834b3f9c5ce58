/*
 * A safety name field that is valid only when FieldBase accepts it and its trimmed value is not
 * empty.
 */
package com.lormetix.banknotescollection;

class SafetyNameField extends FieldBase {
    final SafetyListFragment owner;

    SafetyNameField(SafetyListFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    /**
     * For example, a value of only spaces fails even when FieldBase passes it.
     */
    @Override
    public boolean isValid() {
        return (super.isValid()) && (!getValue().trim().isEmpty());
    }
}
