package com.lormetix.banknotescollection;

/**
 * Column descriptor that keeps a reference back to the metal list fragment it belongs to.
 */
class NamedItem extends FieldBase {
    NamedItem(
            final MetalListFragment owner,
            final String mColumnName,
            final int mColumnType,
            final int mColumnSubType,
            final String mColumnLabel,
            final String mColumnSortOrder) {
        super(mColumnName, mColumnType, mColumnSubType, mColumnLabel, mColumnSortOrder);
        this.owner = owner;
    }

    // Owner object
    final MetalListFragment owner;
}
