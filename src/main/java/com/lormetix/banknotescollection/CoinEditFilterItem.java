package com.lormetix.banknotescollection;

/**
 * Edit field that also rejects blank values.
 */
class CoinEditFilterItem extends FieldBase {

  final CoinEditFormActivity owner;

  /**
   * Class constructor
   *
   * @param fieldName
   * @param fieldSpanSize
   * @param fieldType
   * @param fieldTitle
   * @param initialValue
   */
  CoinEditFilterItem(CoinEditFormActivity ownerArg, String fieldName, int fieldSpanSize, int fieldType,
      String fieldTitle, String initialValue) {
    super(fieldName, fieldSpanSize, fieldType, fieldTitle, initialValue);
    owner = ownerArg;
  }

  @Override
  public boolean isValid() {
    // Values made only of whitespace count as empty after trimming.
    return super.isValid() && !getValue().trim().isEmpty();
  }
}
