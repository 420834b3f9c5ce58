package com.lormetix.banknotescollection;

/**
 * Filter field bound to its list fragment; it adds no rules to FieldBase.
 */
class HjFilterItem extends FieldBase {

  final MunitListFragment owner;

  HjFilterItem(MunitListFragment ownerArg, String fieldName, int fieldSpanSize, int fieldType,
      String fieldTitle, String initialValue) {
    super(fieldName, fieldSpanSize, fieldType, fieldTitle, initialValue);
    owner = ownerArg;
  }

}
