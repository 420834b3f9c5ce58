package com.lormetix.banknotescollection;

class SpinnerFieldItem extends FieldBase {

    final CountryListFragment owner;

    SpinnerFieldItem(CountryListFragment owner, String fieldName,
            int sqlType1, int sqlType2, String label, String defaultValue) {
        super(fieldName, sqlType1, sqlType2, label, defaultValue);
        this.owner = owner;
    }
}
