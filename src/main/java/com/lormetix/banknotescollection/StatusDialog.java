/*
 * Shows a multi-select list of statuses in an alert dialog and hands the checked ones back through
 * callback, or an empty result through clearListener for the neutral button. Callers set
 * selectedIds and albumId before the dialog is created, because onCreateDialog runs loadStatuses
 * once and the rows read both values then. Each row's checked state lives in its
 * StatusItem.selected. The adapter's checkbox listener, the row click listener and the OK listener
 * all share these flags, so the ListView itself keeps no choice state.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogResultListener;
import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select picker of statuses for filters; rows whose ids are in selectedIds start checked.
 * The list can be limited to the statuses used by the coins of one album (see setAlbumId).
 */
public class StatusDialog extends BaseDialogFragment {
    /**
     * Filled by onCreateDialog; OK reads the selected flags from these same objects.
     */
    List<StatusItem> statuses;
    /** Gets the checked statuses ("status") and their ids ("selected") on OK. */
    public DialogResultListener callback;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener clearListener;
    /**
     * Comma-separated status ids to check when the rows are loaded.
     */
    private String selectedIds = "";
    /** -1 lists every status, 0 the statuses used in any album, above 0 those used in that album. */
    private long albumId = -1;

    public void setSelectedIds(String ids) {
        selectedIds = ids;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * Builds the query from the status table's base query and order clause, and adds a subquery on
     * coin.status when albumId is 0 or more; the appended clause expects the base query to name
     * the status table A1. With albumId 5 the filter is "WHERE A1._id IN (select distinct
     * A2.status from coin A2 where A2.album=?)" bound to "5". With 0 the inner where is dropped,
     * and with -1 no filter is added.
     */
    private List<StatusItem> loadStatuses() {
        DatabaseManager dbManager = DatabaseManager.getInstance(getActivity());
        String sql = dbManager.findTable("status").getBaseQuery();
        String[] args = null;
        if (albumId >= 0) {
            sql += " WHERE A1._id IN (select distinct A2.status from coin A2";
            if (albumId > 0) {
                sql += " where A2.album=?)";
                args = new String[] {String.valueOf(albumId)};
            } else {
                sql += ")";
            }
        }
        sql += " ORDER BY " + dbManager.findTable("status").getOrderClause();

        List<StatusItem> list = new ArrayList<>();
        // Parsed once; each row then scans this array, and a row is checked when its id equals one
        // of the entries.
        Long[] checked = TextListHelper.toLongArray(TextListHelper.split(selectedIds));
        // endTransaction sits in finally, so the transaction is closed even when the query throws.
        dbManager.beginTransaction();
        try {
            Cursor cursor = dbManager.rawQuery(sql, args);
            // moveToFirst is false on an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    StatusItem item = new StatusItem(cursor);
                    for (Long id : checked) {
                        if (id == item.id) {
                            item.selected = true;
                            break;
                        }
                    }
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            dbManager.endTransaction();
        }
        return list;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.catalog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_status);
        builder.setView(view);
        // The neutral button exists only when showAllRows is set; without it clearListener is
        // never called.
        if (showAllRows) {
            builder.setNeutralButton(R.string.all_rows, new AllRowsButtonListener());
        }
        builder.setPositiveButton(android.R.string.ok, new OkButtonListener());

        // Loaded before the adapter is made, because the adapter wraps this same list.
        statuses = loadStatuses();
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(new StatusAdapter(getActivity(), statuses));
        listView.setItemsCanFocus(false);
        // No ListView choice mode: the checked state is kept in the items, and taps go to
        // RowToggleListener.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new RowToggleListener());
        return builder.create();
    }

    /**
     * Rows with a checkbox; the checkbox tag always holds the status now shown in the row.
     */
    class StatusAdapter extends ArrayAdapter<StatusItem> {
        private final Context context;

        StatusAdapter(Context context, List<StatusItem> items) {
            super(context, 0, items);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StatusItem item = getItem(position);
            // Final so the checkbox listener can reach it. The listener reads the item from the
            // checkbox tag rather than from position, because the view is reused for other rows.
            final CatalogRowHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.text_checkbox_row_view, parent, false);
                holder = new CatalogRowHolder();
                holder.idText = (TextView) convertView.findViewById(R.id.textId);
                holder.nameText = (TextView) convertView.findViewById(R.id.textName);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ((StatusItem) holder.checkBox.getTag()).selected = buttonView.isChecked();
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (CatalogRowHolder) convertView.getTag();
            }
            // The tag must be set before setChecked. setChecked fires the listener, which writes
            // to whatever item the tag holds, so the reverse order would write this row's state
            // into the item the view showed before.
            holder.checkBox.setTag(item);
            holder.idText.setText(String.valueOf(item.id));
            holder.nameText.setText(item.name);
            holder.checkBox.setChecked(item.selected);
            return convertView;
        }
    }

    /** A tap on the row toggles its checkbox. */
    class RowToggleListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Relies on getView having stored a CatalogRowHolder as the row's tag.
            CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
            StatusItem item = (StatusItem) holder.checkBox.getTag();
            // Only flips the checkbox; its change listener then updates item.selected.
            holder.checkBox.setChecked(!item.selected);
        }
    }

    /** OK: copies of the checked statuses and their ids joined by commas. */
    class OkButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                // The first pass counts the checked items to size the array, and the second pass
                // fills it.
                int count = 0;
                for (StatusItem status : statuses) {
                    if (status.selected) {
                        count++;
                    }
                }
                StatusItem[] items = new StatusItem[count];
                StringBuilder ids = new StringBuilder();
                count = 0;
                for (StatusItem status : statuses) {
                    if (status.selected) {
                        // copyFrom sets selected to false, so the returned copies carry only id
                        // and name.
                        items[count] = new StatusItem();
                        items[count].copyFrom(status);
                        ids.append(",").append(status.id);
                        count++;
                    }
                }
                // Each id is prefixed with a comma, so the first comma is cut: ids 3 and 7 give
                // ",3,7", then "3,7". With nothing checked the string stays empty and the array
                // has length 0.
                String selected = ids.toString();
                if (!selected.isEmpty()) {
                    selected = selected.substring(1);
                }
                Bundle args = new Bundle();
                args.putParcelableArray("status", items);
                args.putString("selected", selected);
                callback.onDialogResult(dialog, args);
            }
            // Dismissed whether or not a callback is set.
            getDialog().dismiss();
        }
    }

    /** "All rows": an empty selection for the clear listener. */
    class AllRowsButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (clearListener != null) {
                Bundle args = new Bundle();
                // Uses the same keys as OK, with an empty array and an empty id list, so one
                // handler can read both results.
                args.putParcelableArray("status", new StatusItem[] {});
                args.putString("selected", "");
                clearListener.onDialogButton(dialog, args);
            }
            getDialog().dismiss();
        }
    }
}
