/*
 * Adds to FieldBase a reference to the CountryListFragment that owns the row.
 */
package com.lormetix.banknotescollection;

class BoundRow extends FieldBase {
    CountryListFragment owner;

    BoundRow(CountryListFragment owner, String label, int id, int countKind, String countName, String img) {
        super(label, id, countKind, countName, img);
        this.owner = owner;
    }
}
