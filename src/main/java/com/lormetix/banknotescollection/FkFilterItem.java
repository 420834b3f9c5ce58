/*
 * FieldBase field that passes every argument to the base and only records its owning
 * SafetyListFragment.
 */
package com.lormetix.banknotescollection;

class FkFilterItem extends FieldBase {

  final SafetyListFragment owner;

  FkFilterItem(SafetyListFragment ownerArg, String fieldName, int viewId, int labelId,
      String label, String value) {
    super(fieldName, viewId, labelId, label, value);
    owner = ownerArg;
  }

}
