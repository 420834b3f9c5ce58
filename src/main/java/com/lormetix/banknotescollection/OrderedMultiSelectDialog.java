package com.lormetix.banknotescollection;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Display fragment for the ordered multi select preference: one row per entry with a check box
 * and buttons that move the row up or down.
 */
public class OrderedMultiSelectDialog extends PreferenceDialogFragmentCompat {
    /**
     * Rows in display order; a row's position is its index here.
     */
    List<Row> items;
    RowAdapter adapter;

    /**
     * Method to create new instance of this class.
     *
     * @param key preference item key to which assign values to.
     * @return new instance of class
     */
    public static OrderedMultiSelectDialog newInstance(String key) {
        OrderedMultiSelectDialog fragment = new OrderedMultiSelectDialog();
        // Only one argument is stored.
        Bundle b = new Bundle(1);

        // PreferenceDialogFragmentCompat reads "key" to find the preference it edits.
        b.putString("key", key);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        OrderedMultiSelectListPreference pref = (OrderedMultiSelectListPreference) getPreference();
        CharSequence[] entries = pref.getEntries();
        CharSequence[] entryValues = pref.getEntryValues();

        // stored rows first, in their stored order; entries not stored yet follow unchecked
        Row[] stored = new Row[entryValues.length];
        List<Row> rest = new ArrayList<Row>();
        Set<String> values = pref.getSelectedValues();

        for (int i = 0; i < entryValues.length; i++) {
            Row row = new Row(entryValues[i].toString(), entries[i].toString(), false);
            // -1 means the entry has no usable stored order.
            int order = -1;
            if (values != null) {
                for (String s : values) {
                    // A stored item splits into order, value and checked. Items that do not have
                    // exactly three parts are ignored.
                    String[] parts = s.split("@@@");
                    if (parts.length == 3 && parts[1].equals(row.key)) {
                        try {
                            order = Integer.parseInt(parts[0]);
                        } catch (NumberFormatException e) {
                            // An unreadable order still keeps the stored checked flag; the row
                            // just moves to the unordered rest.
                            order = -1;
                        }
                        row.checked = parts[2].equals("1");
                        // Only the first stored item with this value counts.
                        break;
                    }
                }
            }
            // Rows without a stored order, with an order out of range, or with an order already
            // taken follow in entry order. For example, entries a, b, c stored as "0@@@c@@@1" and
            // "1@@@a@@@0" give c (checked), a, b.
            if (order >= 0 && order < stored.length && stored[order] == null) {
                stored[order] = row;
            } else {
                rest.add(row);
            }
        }

        items = new ArrayList<Row>();
        // Unused order slots are skipped, so the list has no gaps.
        for (Row row : stored) {
            if (row != null) {
                items.add(row);
            }
        }
        items.addAll(rest);
        // Positions are renumbered to match the list index.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).position = i;
        }

        adapter = new RowAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Cancel leaves the stored value untouched.
        if (positiveResult) {
            // each row is stored as "order@@@value@@@checked", e.g. "0@@@21@@@1"
            Set<String> result = new HashSet<String>();
            // The list index is saved as the order, so rows moved in the dialog keep their new
            // place. Unchecked rows are saved too, with 0.
            for (int i = 0; i < items.size(); i++) {
                Row row = items.get(i);
                // A HashSet keeps no order, so the order has to travel inside each string.
                result.add(String.valueOf(i) + "@@@" + row.key + "@@@" + (row.checked ? "1" : "0"));
            }
            ((OrderedMultiSelectListPreference) getPreference()).setSelectedValues(result);
        }
    }

    /**
     * One entry: its value (key), its label (text) and whether it is checked. Moving a row swaps
     * the contents of two rows; each row keeps its position.
     */
    static class Row {
        int position;
        String key;
        String text;
        boolean checked;

        Row(String key, String text, boolean checked) {
            this.key = key;
            this.text = text;
            this.checked = checked;
        }
    }

    /**
     * Views of one row; the check box carries the row it shows as its tag.
     */
    static class RowHolder {
        CheckBox checkBox;
        View upButton;
        View downButton;
    }

    /**
     * Adapter showing the rows with their check boxes and move buttons.
     */
    class RowAdapter extends ArrayAdapter<Row> {
        final List<Row> items;
        final OrderedMultiSelectDialog dialog;

        RowAdapter(Context context, List<Row> items) {
            // Resource 0, because getView inflates its own row layout.
            super(context, 0, items);
            this.items = items;
            this.dialog = OrderedMultiSelectDialog.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            // Listeners are attached only to new views. A reused view keeps them and acts on
            // whichever row its check box is tagged with.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ordered_multi_select_row, parent, false);
                holder = new RowHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.rowCheck);
                holder.upButton = convertView.findViewById(R.id.rowUp);
                holder.downButton = convertView.findViewById(R.id.rowDown);
                holder.checkBox.setOnCheckedChangeListener(new RowCheckChangedListener(this, holder));
                holder.upButton.setOnClickListener(new MoveUpClickListener(this, holder));
                holder.downButton.setOnClickListener(new MoveNextClickListener(this, holder));
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            // the tag is set before the box is checked, so the check listener updates this row
            Row row = items.get(position);
            holder.checkBox.setTag(row);
            holder.checkBox.setText(row.text);
            holder.checkBox.setChecked(row.checked);
            return convertView;
        }
    }
}
