/*
 * Dialog fragment that lists the fields of a coin filter as rows, each able to open its own value
 * editor. onCreateDialog picks the title from the "is_new" argument and, unless loadFilter already
 * supplied a filter, either builds an empty query or takes copyFilter of the coin table's current
 * filter. The adapter then shows that filter's fields, each row showing its first condition and,
 * for fields with a second type, a second condition joined by a localized "and". Row buttons pass
 * their position to FilterRowClickListener, and OK goes to ConfirmDialogClickListener.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DateUtils;

import java.util.List;

/** Dialog for editing a coin filter. */
public class FilterEditDialog extends BaseDialogFragment {
    /**
     * The filter being edited; if loadFilter set it before the dialog was created, it is kept
     * instead of being rebuilt.
     */
    FilterItem filter;
    /**
     * Adapter over filter.getFields(); FilterRowClickListener reads items back from it through
     * getOwner.
     */
    FilterFieldAdapter adapter;
    /**
     * Localized word that joins a row's two conditions; it is loaded in onCreateDialog before the
     * adapter draws any row.
     */
    private String andText;
    public FilterChosenListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // build basic dialog
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View catalog_layout = inflater.inflate(R.layout.catalog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        // A missing "is_new" argument counts as a new filter; getArguments must not be null.
        boolean newFilter = getArguments().getBoolean("is_new", true);
        if (newFilter) {
            builder.setTitle(R.string.new_filter_title);
        } else {
            builder.setTitle(R.string.edit_filter_title);
        }
        builder.setView(catalog_layout);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Cancel has no listener, so it simply closes the dialog.
        builder.setPositiveButton(android.R.string.ok, new ConfirmDialogClickListener(this));

        CoinTable coinTable = (CoinTable) DatabaseManager.getInstance(getActivity())
                .findTable("coin");
        Context context = getActivity();
        Resources res = context.getResources();
        andText = res.getString(R.string.filter_and);
        // empty filter for coins
        if (filter == null) {
            // Only reached when no filter was loaded: a new filter starts from buildQuery, and an
            // edit starts from copyFilter of the table's current filter.
            if (newFilter) {
                filter = coinTable.buildQuery();
            } else {
                filter = coinTable.copyFilter(coinTable.getFilter());
            }
        }
        // set adapter
        adapter = new FilterFieldAdapter(context,
                R.layout.coin_filter_row_view, filter.getFields());

        ListView listView = (ListView) catalog_layout.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE); // we have custom buttons
        listView.setTextFilterEnabled(true);
        return builder.create();
    }

    /** Load filter data. */
    public void loadFilter(FilterItem dataFilter) {
        // Stores copyFilter's result for dataFilter; because onCreateDialog keeps any non-null
        // filter, this must run before the dialog is created for the data to be used.
        CoinTable coinTable = (CoinTable) DatabaseManager.getInstance(getActivity())
                .findTable("coin");
        filter = coinTable.copyFilter(dataFilter);
    }

    /** Array adapter for filter fields. */
    class FilterFieldAdapter extends ArrayAdapter<FilterFieldItem> {
        final int resource;
        final Context context;

        public FilterFieldAdapter(Context context, int resource,
                List<FilterFieldItem> items) {
            super(context, resource, items);
            this.resource = resource;
            this.context = context;
        }

        /** Returns the dialog that owns this adapter. */
        FilterEditDialog getOwner() {
            // Lets FilterRowClickListener reach the enclosing dialog's adapter and activity.
            return FilterEditDialog.this;
        }

        // holder for quick access to view
        private class FilterRowHolder {
            TextView idText;
            TextView labelText;
            Button valueButton;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            FilterFieldItem item = getItem(position);
            FilterRowHolder holder;
            // Rows are inflated once and their views cached in a holder tag; recycled rows reuse
            // that holder.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.coin_filter_row_view, parent, false);
                holder = new FilterRowHolder();
                holder.idText = (TextView) view.findViewById(R.id.filterId);
                holder.labelText = (TextView) view.findViewById(R.id.filterLabel);
                holder.valueButton = (Button) view.findViewById(R.id.filterValue);
                view.setTag(holder);
            } else {
                holder = (FilterRowHolder) view.getTag();
            }
            // The id column shows the row position, not a database id.
            holder.idText.setText(String.valueOf(position));
            holder.labelText.setText(item.label);
            String value1 = item.safetyValues;
            String value2 = item.selectedValue;
            // Date values are held as numeric strings and converted for display via DateUtils;
            // empty strings are left as they are, since Long.parseLong would throw on them.
            if (item.getFieldType() == FieldType2.ftDate) {
                if (!value1.isEmpty()) {
                    value1 = DateUtils.formatDate(DateUtils.toDate(Long.parseLong(value1)));
                }
                if (!value2.isEmpty()) {
                    value2 = DateUtils.formatDate(DateUtils.toDate(Long.parseLong(value2)));
                }
            }
            // buildCondition makes the first condition's text from value1 and the field's first
            // SQL type.
            String value = filter.buildCondition(value1, item.getSqlType1());
            // Fields with a positive second type show a second condition, giving text such as "c1
            // and c2" with the localized word.
            if (item.getType2() > 0) {
                value += " " + andText + " " +
                        filter.buildCondition(value2, item.getSqlType2());
            }
            holder.valueButton.setText(value);
            // A new listener is set on every bind, so a recycled button always edits the row at
            // its current position.
            holder.valueButton.setOnClickListener(new FilterRowClickListener(this, position));
            return view;
        }
    }

    /** Defines a listener called with the filter chosen by user. */
    public interface FilterChosenListener {
        /**
         * Receives the filter the user chose.
         */
        void onFilterChosen(FilterItem filter);
    }
}
