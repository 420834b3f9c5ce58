package com.lormetix.banknotescollection;

/**
 * Form field that keeps a reference back to the category list fragment it belongs to.
 */
class ColumnItem extends FieldBase {
    ColumnItem(
            final CategoryListFragment owner,
            final String fieldName,
            final int viewId,
            final int labelId,
            final String label,
            final String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    // Owner object
    final CategoryListFragment owner;
}
