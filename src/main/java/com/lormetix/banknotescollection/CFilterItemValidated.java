package com.lormetix.banknotescollection;

/**
 * Album filter field that also rejects blank values.
 */
class CFilterItemValidated extends FieldBase {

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
  CFilterItemValidated(AlbumFragment ownerArg, String fieldName, int fieldSpanSize, int fieldType,
      String fieldTitle, String initialValue) {
    super(fieldName, fieldSpanSize, fieldType, fieldTitle, initialValue);
    owner = ownerArg;
  }

  /**
   * Checks the base validation rules and additionally requires a
   * non-blank value.
   *
   * @return true if the field is valid
   */
  @Override
  public boolean isValid() {
    // Whitespace-only values fail after trimming.
    return super.isValid() && !getValue().trim().isEmpty();
  }

}
