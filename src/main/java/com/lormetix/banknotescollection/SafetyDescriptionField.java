/*
 * A safety description field that keeps its list fragment and takes its value and validity from
 * FieldBase.
 */
package com.lormetix.banknotescollection;

class SafetyDescriptionField extends FieldBase {
    final SafetyListFragment owner;

    SafetyDescriptionField(SafetyListFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }
}
