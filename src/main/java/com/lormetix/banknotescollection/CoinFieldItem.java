/*
 * FieldBase subclass that only adds a reference to the owning MintListFragment; all field data
 * goes to the FieldBase constructor.
 */
package com.lormetix.banknotescollection;

class CoinFieldItem extends FieldBase {

    final MintListFragment owner;

    CoinFieldItem(MintListFragment owner, String fieldName,
            int sqlType1, int sqlType2, String label, String defaultValue) {
        super(fieldName, sqlType1, sqlType2, label, defaultValue);
        this.owner = owner;
    }
}
