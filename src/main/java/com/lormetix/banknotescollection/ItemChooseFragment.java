package com.lormetix.banknotescollection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Display fragment for item choose preference with multiple selected values.
 */
public class ItemChooseFragment extends PreferenceDialogFragmentCompat {
    /**
     * allChoices is sorted by label; selectedChoices has one entry per row, at rowCount fixed
     * positions.
     */
    List<ChoiceEntry> allChoices;
    List<ChoiceEntry> selectedChoices;
    private ChoiceSpinnerAdapter choiceAdapter;
    private List<CharSequence> choiceValues;

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Each entry is stored as "row@@@value", e.g. "2@@@usd"; the row index keeps duplicate
            // values apart inside the Set.
            Set<String> result = new HashSet<String>();

            // build combined string values for all selections
            for (int i = 0; i < selectedChoices.size(); i++) {
                result.add(String.valueOf(i) + "@@@" + selectedChoices.get(i).value);
            }

            // save selected values
            ((ItemChoosePreference)getPreference()).setSelectedValues(result);
        }
    }

    /**
     * Method to create new instance of this class.
     *
     * @param key preference item key to which assign values to. Used later in result handler to access
     *            preference.
     * @return new instance of class
     */
    public static ItemChooseFragment newInstance(String key) {
        ItemChooseFragment fragment = new ItemChooseFragment();
        Bundle b = new Bundle(1);

        b.putString("key", key);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        FragmentActivity activity = getActivity();
        ListView listView = (ListView)view.findViewById(android.R.id.list);
        ItemChoosePreference pref = (ItemChoosePreference)getPreference();
        CharSequence[] entries = pref.getEntries();
        CharSequence[] entryValues = pref.getEntryValues();
        int rowCount = pref.getRowCount();

        // create values with saved states to provide to adapter
        allChoices = new ArrayList<ChoiceEntry>();

        // entries and entryValues are paired by index and must be the same length.
        for (int i = 0; i < entryValues.length; i++) {
            allChoices.add(new ChoiceEntry(entryValues[i].toString(), entries[i].toString(), 0));
        }

        // Sorting by label changes the order, so spinner positions no longer match the preference
        // array positions.
        Collections.sort(allChoices);

        // create (multiple single selection) choice spinners adapter & listview adapter
        choiceAdapter = new ChoiceSpinnerAdapter(activity, allChoices);
        choiceValues = new ArrayList<CharSequence>();

        for (int i = 0; i < allChoices.size(); i++) {
            // The values of the sorted list, in order; indexOf here gives spinner positions.
            choiceValues.add(allChoices.get(i).value);
        }

        // create basic empty choices
        selectedChoices = new ArrayList<ChoiceEntry>();

        for (int i = 0; i < rowCount; i++) {
            // Rows start as value "0" with an empty label.
            selectedChoices.add(new ChoiceEntry("0", "", i));
        }

        // if we has available selected & stored values, use it
        Set<String> prefSelectedValues = pref.getSelectedValues();

        if (prefSelectedValues != null) {
            // had some saved values, update prepared empty choices
            for (String s : prefSelectedValues) {
                String[] values = s.split("@@@");

                // Malformed strings are skipped; a non-numeric row part would make parseInt throw.
                if (values.length == 2) {
                    int index = Integer.parseInt(values[0]);

                    // Row indexes outside the current row count are dropped.
                    if (index < 0 || index >= rowCount) {
                        continue;
                    }

                    int choicePosition = choiceValues.indexOf(values[1]);

                    // update value only if exists in preference list
                    if (choicePosition != -1) {
                        selectedChoices.get(index).value = values[1];
                        selectedChoices.get(index).label = allChoices.get(choicePosition).label;
                    }
                }
            }
        }

        // show one row with a choice spinner for each selection
        ChoiceRowAdapter adapter = new ChoiceRowAdapter(activity, selectedChoices);
        listView.setAdapter(adapter);
    }

    /**
     * Item choose preference dialog custom view row.
     */
    class ChoiceRowAdapter extends ArrayAdapter<ChoiceEntry> {
        private Context context;
        private List<ChoiceEntry> items;
        final ItemChooseFragment fragment;

        ChoiceRowAdapter(Context context, List<ChoiceEntry> items) {
            super(context, 0, items);

            this.context = context;
            this.items = items;
            this.fragment = ItemChooseFragment.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_choose_preference_row, parent, false);

                // prepare view holder
                holder = new ViewHolder();
                holder.rowId = (TextView)convertView.findViewById(R.id.rowId);
                holder.spinner = (Spinner)convertView.findViewById(R.id.spinnerText);
                holder.spinner.setAdapter(choiceAdapter);

                // save composite view holder
                convertView.setTag(holder);
            }

            // load data from cache
            holder = (ViewHolder)convertView.getTag();

            if (holder != null) {
                // Shows the row number.
                holder.rowId.setText(String.valueOf(items.get(position).index + 1));
                // A reused view is bound again: its listener writes this row, and it shows this
                // row's choice.
                holder.spinner.setOnItemSelectedListener(new ChoiceItemSelectedListener(this, position));

                int choicePosition = choiceValues.indexOf(selectedChoices.get(position).value);

                if (choicePosition != -1) {
                    holder.spinner.setSelection(choicePosition);
                }
                holder.spinner.setTag(items.get(position));
            }

            return convertView;
        }
    }

    /**
     * View holder class.
     */
    private class ViewHolder {
        /**
         * Shared holder: the row adapter uses rowId and spinner, the spinner adapter uses label.
         */
        TextView rowId;
        TextView label;
        Spinner spinner;
    }

    /**
     * Adapter to build custom spinner choices based on available item choose preference entry.
     */
    private class ChoiceSpinnerAdapter extends ArrayAdapter<ChoiceEntry> {
        final Context context;
        private AppSettings settings;

        ChoiceSpinnerAdapter(Context context, List<ChoiceEntry> list) {
            super(context, 0, list);

            this.context = context;
            this.settings = AppSettings.getInstance();
        }

        private View createView(int position, View view, ViewGroup parent, int resourceId) {
            ChoiceEntry entry = getItem(position);
            ViewHolder holder = null;

            // In case when we are not reusing previous view
            if (view == null) {
                // create a holder for the view, and insert its components
                view = LayoutInflater.from(context).inflate(resourceId, parent, false);

                holder = new ViewHolder();
                holder.label = (TextView)view.findViewById(android.R.id.text1);

                view.setTag(holder);
            } else {
                // get the already created holder for the view
                holder = (ViewHolder)view.getTag();
            }

            // Shows the label; the value is what gets stored.
            holder.label.setText(entry.label);

            return view;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            view = createView(position, view, parent, android.R.layout.simple_spinner_dropdown_item);

            // theme mode 2 is the dark theme
            if (settings.themeMode == 2) {
                view.setBackgroundResource(R.drawable.preference_list_selector_dark);
            } else {
                view.setBackgroundResource(R.drawable.preference_list_selector_light);
            }

            return view;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return createView(position, view, parent, android.R.layout.simple_spinner_item);
        }
    }

    /**
     * Possible choice selection from list of choices.
     */
    class ChoiceEntry implements Comparable<ChoiceEntry> {
        String value;
        String label;
        int index;

        ChoiceEntry(String value, String label, int index) {
            this.value = value;
            this.label = label;
            this.index = index;
        }

        @Override
        public int compareTo(ChoiceEntry other) {
            // Case-insensitive label order.
            return this.label.compareToIgnoreCase(other.label);
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
