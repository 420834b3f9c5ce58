/*
 * FieldBase subclass that only adds the owning CountryListFragment; all other data is passed to
 * FieldBase unchanged.
 */
package com.lormetix.banknotescollection;

class SpinnerFieldItem extends FieldBase {

    final CountryListFragment owner;

    SpinnerFieldItem(CountryListFragment owner, String fieldName,
            int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }
}
