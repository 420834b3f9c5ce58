package com.lormetix.banknotescollection;

/**
 * Description field with no extra validation, so it may be left empty.
 */
class DescriptionField extends FieldBase {
    final MunitListFragment owner;

    DescriptionField(MunitListFragment aThis, String bindField, int requestCode, int sourceValue, String shortText, String longText) {
        super(bindField, requestCode, sourceValue, shortText, longText);
        owner = aThis;
    }
}
