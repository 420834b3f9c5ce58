package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogResultListener;

import java.util.List;

/**
 * Dialog that lists munits with a checkbox each: the munits whose ids are given to setFilter start
 * checked, and an album id given to setId (0 or more) keeps only munits used by coins (of that
 * album when positive).
 */
public class MunitListDialogFragment2 extends BaseDialogFragment {

    List<MunitItem> munits;
    /** Gets the checked munits ("munit") and their ids ("selected") on OK. */
    public DialogResultListener callback;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener okListener;
    /**
     * The defaults are no checked ids and album id -1 (all munits). Call setFilter and setId
     * before the dialog is created.
     */
    private String selectedIds = "";
    private long albumId = -1;

    public void setFilter(String selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.catalog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                getActivity());

        // set title
        alertDialog.setTitle(R.string.text_coin_munit);

        // add catalog layout to dialog
        alertDialog.setView(view);

        // The "all rows" button is added only when the base fragment's showAllRows is set.
        if (super.showAllRows) {
            // add 'show all' button
            alertDialog.setNeutralButton(R.string.all_rows, new MunitEmptySelectListener(this));
        }

        alertDialog.setPositiveButton(android.R.string.ok, new MunitConfirmListener2(this));

        DatabaseManager dbmanager = DatabaseManager.getInstance(getActivity());
        MunitDatabase database = (MunitDatabase) dbmanager.findTable("munit");
        // The list is loaded once, when the dialog is built. Filter or id changes made later have
        // no effect until the dialog is recreated.
        munits = database.loadMunits(dbmanager, selectedIds, albumId);

        MunitListAdapter adapter = new MunitListAdapter(getActivity(), munits);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        // Selection is tracked through the row checkboxes and item flags, not through the
        // ListView's choice mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new MunitItemClickListener2(this));

        return alertDialog.create();
    }

    public void setId(long albumId) {
        this.albumId = albumId;
    }

    class MunitListAdapter extends ArrayAdapter<MunitItem> {
        private final Context context;

        MunitListAdapter(Context context, List<MunitItem> values) {
            super(context, 0, values);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final MunitItem item = getItem(position);

            // The checkbox listener is attached only when a row is created, and it finds its item
            // through the checkbox tag.
            if (convertView == null) {

                // Create a new view into the list.
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.text_checkbox_2row_view, parent, false);

                CatalogRowHolder rowHolder = new CatalogRowHolder();
                rowHolder.idText = (TextView) convertView.findViewById(R.id.textId);
                rowHolder.nameText = (TextView) convertView.findViewById(R.id.textName);
                rowHolder.extraText = (TextView) convertView.findViewById(R.id.textDescription);
                rowHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check);

                rowHolder.checkBox.setOnCheckedChangeListener(
                        new MunitCheckChangeListener(this, rowHolder));

                convertView.setTag(rowHolder);
                // The tag is set on both paths, so a recycled row's checkbox always points at the
                // item now shown.
                rowHolder.checkBox.setTag(item);
            } else {
                // recycle existing view
                CatalogRowHolder holder = (CatalogRowHolder)convertView.getTag();
                holder.checkBox.setTag(item);
            }

            CatalogRowHolder holder = (CatalogRowHolder)convertView.getTag();
            if (holder != null) {
                // fill data
                holder.idText.setText(String.valueOf(item.itemId));
                holder.nameText.setText(item.toString());
                // The country text is built through CountryItem so that it matches the formatting
                // used elsewhere.
                CountryItem country = new CountryItem(item.countryId, item.countryName, item.countryDescription);
                holder.extraText.setText(country.toString());
                // setChecked can fire the change listener. Because the tag is already updated,
                // that listener sees the current item.
                holder.checkBox.setChecked(item.flagged);
            }

            return convertView;
        }
    }
}
