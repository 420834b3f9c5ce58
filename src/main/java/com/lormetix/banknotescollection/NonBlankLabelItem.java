package com.lormetix.banknotescollection;

/**
 * A text field that counts as valid only when its text has something besides whitespace.
 */
class NonBlankLabelItem extends FieldBase {
    final MetalListFragment owner;

    NonBlankLabelItem(MetalListFragment owner, String name, int inputType, int maxLength,
                             String errorMessage, String hint) {
        super(name, inputType, maxLength, errorMessage, hint);
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        // Whitespace-only input such as "  " fails here even if the base rules pass.
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
