/*
 * A description form field that keeps its list fragment and takes its value and validity from
 * FieldBase.
 */
package com.lormetix.banknotescollection;

class DescriptionField extends FieldBase {
    final MunitListFragment owner;

    DescriptionField(MunitListFragment owner, String fieldName, int viewId, int labelId, String label, String value) {
        super(fieldName, viewId, labelId, label, value);
        this.owner = owner;
    }
}
