package com.lormetix.banknotescollection;

/**
 * Form field of the catalog list's edit form; it adds no rules to FieldBase.
 */
class CatalogTextField extends FieldBase {
    final CatalogListFragment owner;

    /**
     * All form arguments go straight to FieldBase; only the owner is kept here.
     */
    CatalogTextField(CatalogListFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }
}
