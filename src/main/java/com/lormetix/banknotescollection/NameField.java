package com.lormetix.banknotescollection;

/**
 * Name field that is valid only when its value holds at least one non-space character.
 */
class NameField extends FieldBase {
    final MunitListFragment owner;

    NameField(MunitListFragment aThis, String bindField, int requestCode, int sourceValue, String shortText, String longText) {
        super(bindField, requestCode, sourceValue, shortText, longText);
        owner = aThis;
    }

    @Override
    public boolean isValid() {
        // Whitespace-only input such as "  " counts as empty.
        return (super.isValid()) && (!getValue().trim().isEmpty());
    }
}
