package com.lormetix.banknotescollection;

/**
 * Safety name field; a blank or whitespace-only value makes it invalid.
 */
class SafetyNameField extends FieldBase {
    final SafetyListFragment owner;

    SafetyNameField(SafetyListFragment aThis, String bindField, int requestCode, int sourceValue, String shortText, String longText) {
        super(bindField, requestCode, sourceValue, shortText, longText);
        owner = aThis;
    }

    @Override
    public boolean isValid() {
        // Trimming makes a value like "   " fail validation.
        return (super.isValid()) && (!getValue().trim().isEmpty());
    }
}
