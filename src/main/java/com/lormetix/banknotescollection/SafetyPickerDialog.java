/*
 * Lets the user tick safeties in a list and confirm them. onCreateDialog loads the rows through
 * loadSafeties, marks those whose ids are in selectedIds, and shows them with SafetyAdapter. Row
 * taps go to SafetyItemClickListener, OK goes to SafetySelectClickListener, and the optional "all
 * rows" button goes to SafetySelectListener. setSelectedIds and setAlbumId take effect only if
 * called before the dialog is created.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.List;

public class SafetyPickerDialog extends BaseDialogFragment {

    /**
     * This is the list built by onCreateDialog. The adapter shows this same list, so a change to
     * an item's selected flag appears on that item's row the next time it is drawn.
     */
    List<SafetyItem> safeties;
    /** Gets the checked safeties ("safety") and their ids ("selected") on OK. */
    public DialogActionListener listener;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener clearListener;
    /**
     * Ids to pre-select, as text that TextListHelper.split and toLongArray turn into numbers.
     */
    private String selectedIds = "";
    /**
     * Set through setAlbumId. The default of -1 leaves the list unfiltered by coins.
     */
    private long albumId = -1;

    private List<SafetyItem> loadSafeties() {
        DatabaseManager manager = DatabaseManager.getInstance(getActivity());

        String query = manager.findTable("safety").getBaseQuery();
        // Only safeties used by coins; by coins of one album when albumId > 0
        if (albumId >= 0) {
            // For an albumId of 7, the query gains " WHERE A1._id IN (select distinct A2.safety
            // from coin A2 where A2.album=7)". For 0, the inner select has no album clause. For
            // -1, no WHERE is added.
            query += " WHERE A1._id IN (select distinct A2.safety from coin A2";
            if (albumId > 0) {
                query += " where A2.album=" + String.valueOf(albumId) + ")";
            } else {
                query += ")";
            }
        }
        query += " ORDER BY " + manager.findTable("safety").getOrderClause();

        List<SafetyItem> result = new ArrayList<SafetyItem>();
        Long[] selected = TextListHelper.toLongArray(TextListHelper.split(selectedIds));

        // endTransaction is in the finally block, so the transaction is ended even if the query or
        // the reading of rows throws.
        manager.beginTransaction();
        try {
            Cursor cur = manager.rawQuery(query);
            if (cur.moveToFirst()) {
                do {
                    SafetyItem item = new SafetyItem(cur);
                    for (long l : selected) {
                        if (l == item.id) {
                            item.selected = true;
                            break;
                        }
                    }
                    result.add(item);
                } while (cur.moveToNext());
            }
            cur.close();
        } finally {
            manager.endTransaction();
        }
        return result;
    }

    public void setSelectedIds(String value) {
        selectedIds = value;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_safety);
        builder.setView(view);
        // The "all rows" button is a neutral button, separate from OK, and appears only when
        // showAllRows is set.
        if (showAllRows) {
            builder.setNeutralButton(R.string.all_rows, new SafetySelectListener(this));
        }
        builder.setPositiveButton(android.R.string.ok, new SafetySelectClickListener(this));

        // Loading runs on every dialog creation, so the list reflects the database and the filter
        // fields at that moment.
        safeties = loadSafeties();
        SafetyAdapter adapter = new SafetyAdapter(getActivity(), safeties);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // Items must not take focus; otherwise the row checkbox would keep taps from reaching the
        // list's item click listener.
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new SafetyItemClickListener(this));

        return builder.create();
    }

    public void setAlbumId(long value) {
        albumId = value;
    }

    class SafetyAdapter extends ArrayAdapter<SafetyItem> {
        private final Context context;

        SafetyAdapter(Context context, List<SafetyItem> values) {
            super(context, 0, values);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SafetyItem item = getItem(position);
            CatalogRowHolder row;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.safeties_row_view, parent, false);
                row = new CatalogRowHolder();
                row.idText = (TextView) convertView.findViewById(R.id.safetyId);
                row.nameText = (TextView) convertView.findViewById(R.id.safetyName);
                row.subText = (TextView) convertView.findViewById(R.id.safetyNameLong);
                row.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                // The checked listener is created once per new view, together with its holder, and
                // stays attached when the view is recycled.
                row.checkBox.setOnCheckedChangeListener(new SafetyCheckedListener(this, row));
                convertView.setTag(row);
                row.checkBox.setTag(item);
            } else {
                row = (CatalogRowHolder) convertView.getTag();
                // A recycled view still carries its earlier item in the tag, so the tag is
                // replaced with the item now shown.
                row.checkBox.setTag(item);
            }

            row = (CatalogRowHolder) convertView.getTag();
            if (row != null) {
                row.idText.setText(String.valueOf(item.id));
                row.nameText.setText(item.name);
                row.subText.setText(item.nameLong);
                // setChecked runs after the tag update, so the checkbox state and the tag both
                // refer to the same current item.
                row.checkBox.setChecked(item.selected);
            }

            return convertView;
        }
    }

}
