package com.lormetix.banknotescollection;

/**
 * A text field that counts as valid only when its text is not blank after trimming.
 */
class NonBlankTextItem extends FieldBase {
    final CategoryListFragment owner;

    NonBlankTextItem(CategoryListFragment owner, String name, int inputType, int maxLength,
                    String errorMessage, String hint) {
        super(name, inputType, maxLength, errorMessage, hint);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
