package com.lormetix.banknotescollection;

// field is valid if is not only white characters
class NonEmptyFieldItem extends FieldBase {

    final CountryListFragment owner;

    NonEmptyFieldItem(CountryListFragment owner, String fieldName,
            int sqlType1, int sqlType2, String label, String defaultValue) {
        super(fieldName, sqlType1, sqlType2, label, defaultValue);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }

}
