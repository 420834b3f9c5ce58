package com.lormetix.banknotescollection;

/**
 * Safety description field; unlike the name field, it may be left blank.
 */
class SafetyDescriptionField extends FieldBase {
    final SafetyListFragment owner;

    SafetyDescriptionField(SafetyListFragment aThis, String bindField, int requestCode, int sourceValue, String shortText, String longText) {
        super(bindField, requestCode, sourceValue, shortText, longText);
        owner = aThis;
    }
}
