package com.lormetix.banknotescollection;

/**
 * Filter field bound to the album fragment, using the FieldBase rules unchanged.
 */
class CFilterItem extends FieldBase {

  final AlbumFragment owner;

  /**
   * Class constructor
   *
   * @param fieldName
   * @param fieldSpanSize
   * @param fieldType
   * @param fieldTitle
   * @param initialValue
   */
  CFilterItem(AlbumFragment ownerArg, String fieldName, int fieldSpanSize, int fieldType,
      String fieldTitle, String initialValue) {
    super(fieldName, fieldSpanSize, fieldType, fieldTitle, initialValue);
    owner = ownerArg;
  }

}
