package com.lormetix.banknotescollection;

/**
 * Form field that keeps a reference back to the metal list fragment it belongs to; it adds no
 * rules to FieldBase.
 */
class NamedItem extends FieldBase {
    NamedItem(
            final MetalListFragment owner,
            final String fieldName,
            final int viewId,
            final int labelId,
            final String label,
            final String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }

    // Owner object
    final MetalListFragment owner;
}
