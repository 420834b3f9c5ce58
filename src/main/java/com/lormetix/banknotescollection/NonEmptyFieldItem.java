/*
 * FieldBase subclass for a CountryListFragment field that adds a non-blank rule to validation.
 */
package com.lormetix.banknotescollection;

// field is valid if is not only white characters
class NonEmptyFieldItem extends FieldBase {

    final CountryListFragment owner;

    NonEmptyFieldItem(CountryListFragment owner, String fieldName,
            int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // The base checks run first; after that, a value of only spaces such as "  " fails once
        // trimmed.
        return super.isValid() && !getValue().trim().isEmpty();
    }

}
