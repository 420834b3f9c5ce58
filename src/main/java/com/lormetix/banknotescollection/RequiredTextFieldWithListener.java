package com.lormetix.banknotescollection;

import android.view.View;

class RequiredTextFieldWithListener extends FieldBase {
    final MintListFragment fragment;

    RequiredTextFieldWithListener(MintListFragment fragment, String name, int field, int field2, String key, String value,
                                  boolean unique, View.OnClickListener listener) {
        super(name, field, field2, key, value, unique, listener);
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
