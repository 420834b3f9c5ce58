package com.lormetix.banknotescollection;

class RequiredTextField2 extends FieldBase {
    final MintListFragment fragment;

    RequiredTextField2(MintListFragment fragment, String name, int field, int field2, String key, String value) {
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
