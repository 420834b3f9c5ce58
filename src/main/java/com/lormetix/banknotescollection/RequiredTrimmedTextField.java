package com.lormetix.banknotescollection;

class RequiredTrimmedTextField extends FieldBase {
    final PlaceListFragment fragment;

    RequiredTrimmedTextField(PlaceListFragment fragment, String name, int field, int field2, String key, String value) {
        super(name, field, field2, key, value);
        this.fragment = fragment;
    }

    /**
     * Also rejects a value that is only whitespace.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }
}
