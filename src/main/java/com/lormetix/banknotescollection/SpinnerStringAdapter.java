/*
 * Adapter for a spinner of plain strings. It uses the platform spinner layouts, one for the closed
 * spinner and one for drop-down rows, and colours the drop-down rows according to the app theme.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpinnerStringAdapter extends ArrayAdapter<String> {

    AppSettings settings;
    final Context context;

    public SpinnerStringAdapter(Context context, String[] values) {
        super(context, 0, values);
        settings = AppSettings.getInstance();
        this.context = context;
    }

    /**
     * Shared row builder. A new view gets a holder with only nameText set, found as
     * android.R.id.text1 in the given layout. A recycled view reuses its holder.
     */
    private View getRowView(int position, View convertView, ViewGroup parent, int resId) {
        String item = getItem(position);
        CatalogRowHolder row;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(resId, parent, false);
            row = new CatalogRowHolder();
            row.nameText = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(row);
        } else {
            row = (CatalogRowHolder) convertView.getTag();
        }

        row.nameText.setText(item);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getRowView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        // themeMode is read from the shared AppSettings on every call. A value of 2 gives the dark
        // selector, and any other value gives the light one.
        if (settings.themeMode == 2) {
            view.setBackgroundResource(R.drawable.preference_list_selector_dark);
        } else {
            view.setBackgroundResource(R.drawable.preference_list_selector_light);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }
}
