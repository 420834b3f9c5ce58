/*
 * Row click handler in the filter edit dialog that opens a value editor for the field at its
 * position. Fields with getOtherType get EditFilterCatalogDialog; other fields choose a dialog by
 * field type: string, integer or float, or date. Each dialog receives the field under the "field"
 * argument and a result listener built with this handler, and is shown on the owning dialog's
 * activity.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

/** Edit condition values of Filter Field record. */
class FilterRowClickListener implements View.OnClickListener {
    final FilterEditDialog.FilterFieldAdapter adapter;
    /**
     * Adapter position fixed when the row was bound.
     */
    final int position;

    FilterRowClickListener(FilterEditDialog.FilterFieldAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is fetched through the owner dialog's adapter at click time, using the position
        // captured at bind.
        final FilterFieldItem item = adapter.getOwner().adapter.getItem(position);
        Bundle bundle = new Bundle();
        // getOtherType takes precedence over the field type, so such a field never reaches the
        // type checks below.
        if (item.getOtherType()) {
            bundle.putParcelable("field", item);
            EditFilterCatalogDialog dialog = new EditFilterCatalogDialog();
            dialog.setArguments(bundle);
            dialog.resultListener = new FilterFieldUpdateListener(this, item);
            dialog.show(adapter.getOwner().getActivity().getSupportFragmentManager(), "get_filter_catalog_view");
        } else {
            bundle.putParcelable("field", item);
            // String fields go to EditFilterStringDialog, integer and float share one number
            // dialog, and date comes last; any other type leaves the click without effect.
            if (item.getFieldType().equals(FieldType2.ftString)) {
                // launch edit filter string dialog
                EditFilterStringDialog dialog = new EditFilterStringDialog();
                dialog.setArguments(bundle);
                dialog.resultListener = new FilterValueListener(this, item);
                dialog.show(adapter.getOwner().getActivity().getSupportFragmentManager(), "get_filter_string_view");
            } else if (item.getFieldType().equals(FieldType2.ftInteger) ||
                    item.getFieldType().equals(FieldType2.ftFloat)) {
                // launch edit filter number dialog
                FilterNumberDialogFragment dialog = new FilterNumberDialogFragment();
                dialog.setArguments(bundle);
                dialog.saveListener = new FilterResultListener(this);
                dialog.show(adapter.getOwner().getActivity().getSupportFragmentManager(), "get_filter_num_view");
            } else if (item.getFieldType().equals(FieldType2.ftDate)) {
                // launch edit filter date dialog
                FilterDateDialogFragment dialog = new FilterDateDialogFragment();
                dialog.setArguments(bundle);
                dialog.resultListener = new FilterConditionListener2(this);
                dialog.show(adapter.getOwner().getActivity().getSupportFragmentManager(), "get_filter_date_view");
            }
        }
    }
}
