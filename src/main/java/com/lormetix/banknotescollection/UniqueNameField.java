package com.lormetix.banknotescollection;

/**
 * Filter name field that must be non-blank and not taken. Both checks trim the text first, so "  a
 * " and "a" count as the same name.
 */
class UniqueNameField extends FieldBase {
    final FileListFragment fragment;
    final int excludeId;

    UniqueNameField(FileListFragment fragment, String fieldName, int viewId, int labelId,
                    String label, String value, int excludeId) {
        super(fieldName, viewId, labelId, label, value);
        this.fragment = fragment;
        this.excludeId = excludeId;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !readValue().trim().isEmpty();
    }

    @Override
    public boolean isUnique() {
        return super.isUnique() && !fragment.filterList.isNameTaken(readValue().trim(), excludeId);
    }
}
