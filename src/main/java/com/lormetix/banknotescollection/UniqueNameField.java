/*
 * Form field whose value must be non-blank after trimming and must not repeat a name in the
 * fragment's filter list, excluding the entry whose id is excludeId.
 */
package com.lormetix.banknotescollection;

class UniqueNameField extends FieldBase {
    final CoinListFragment fragment;
    final int excludeId;

    UniqueNameField(CoinListFragment fragment, String fieldName, int viewId, int labelId,
                    String label, String value, int excludeId) {
        super(fieldName, viewId, labelId, label, value);
        this.fragment = fragment;
        this.excludeId = excludeId;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !getValue().trim().isEmpty();
    }

    @Override
    public boolean isUnique() {
        return super.isUnique() && !fragment.filterList.isNameDuplicate(getValue().trim(), excludeId);
    }
}
