package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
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
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.List;

/** Dialog for place selection.
 *
 */
public class PlaceSelectionDialog extends BaseDialogFragment {
    /** List of Places. */
    List<PlaceItem> places;
    /** Gets the checked places ("place") and their ids ("selected") on OK. */
    public DialogActionListener resultListener;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener placeListener;

    /** List of already selected place ids separated by comma. */
    private String selectedIds = "";

    /** Id of selected album. If id is less than zero and than selected al albums. */
    private long albumId = -1;

    /** Load list of Place items from database. */
    private List<PlaceItem> loadPlaces() {
        // Runs on the calling thread inside a transaction. setAlbumId and setSelectedIds must be
        // called before onCreateDialog to take effect.
        DatabaseManager db = DatabaseManager.getInstance(getActivity());
        String query = db.findTable("place").getBaseQuery();
        // A negative albumId lists all places, 0 keeps places used by any coin, and a positive id
        // keeps those of that album. E.g. 7 adds " WHERE A1._id IN (select distinct A2.place from
        // coin A2 where A2.album=7)".
        if (albumId >= 0) {
            query += " WHERE A1._id IN (select distinct A2.place from coin A2";
            if (albumId > 0) {
                query += " where A2.album=" + String.valueOf(albumId) + ")";
            } else {
                query += ")";
            }
        }
        query += " ORDER BY " + db.findTable("place").getOrderClause();
        List<PlaceItem> places = new ArrayList<>();
        // Parsed once; each row is checked against every id, so the cost is rows times ids
        // comparisons.
        Long[] ids = TextListHelper.toLongArray(TextListHelper.split(selectedIds));

        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(query);
            if (cursor.moveToFirst()) {
                do {
                    PlaceItem item = new PlaceItem(cursor);
                    for (long id : ids) {
                        if (id==item.id) {
                            item.selected = true;
                            break;
                        }
                    }
                    places.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            // endTransaction runs in finally even if the query throws.
            db.endTransaction();
        }
        return places;
    }

    /** Set ids of selected places which will check during load places. */
    public void setSelectedIds(String selectedIds) {
        // Comma-separated ids, e.g. "3,5"; they are read only when the list loads.
        this.selectedIds = selectedIds;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View catalog_layout = inflater.inflate(R.layout.catalog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setTitle(R.string.text_coin_place);
        builder.setView(catalog_layout);
        if (showAllRows) {
            // All-rows button only when showAllRows is set.
            builder.setNeutralButton(R.string.all_rows, new DismissPlaceListener(this));
        }
        builder.setPositiveButton(android.R.string.ok, new PlaceSelectListener3(this));

        //retrieve place entries
        places = loadPlaces();
        //Set adapter for placess
        PlaceAdapter adapter = new PlaceAdapter(getActivity(), this.places);

        ListView listView = (ListView) catalog_layout.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // Rows do not take focus, so a tap reaches PlaceItemClickListener2, which toggles the
        // checkbox.
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE); // we have custom buttons
        listView.setOnItemClickListener(new PlaceItemClickListener2(this));

        return builder.create();
    }

    /** Set id of album. Fill list only with places defined for given album.
     *
     * @param albumId   Id of album. Set -1 if no albumId else set 0 if list all records
     *                  else list only records of selected album.
     */
    public void setAlbumId(long albumId) {
        // Read by loadPlaces, so set it before the dialog is created.
        this.albumId = albumId;
    }

    // Array adapter for place items
    class PlaceAdapter extends ArrayAdapter<PlaceItem> {
        private final Context context;


        PlaceAdapter(Context context, List<PlaceItem> items) {
            // Resource 0 because getView always inflates its own row layout.
            super(context, 0, items);
            this.context = context;
        }

        @Override
        public View getView(int position, View view, final ViewGroup parent) {
            PlaceItem item = getItem(position);
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.text_checkbox_row_view, parent, false);
                CatalogRowHolder holder = new CatalogRowHolder();
                holder.idText = (TextView) view.findViewById(R.id.textId);
                holder.nameText = (TextView) view.findViewById(R.id.textName);
                holder.checkBox = (CheckBox) view.findViewById(R.id.check);
                holder.checkBox.setOnCheckedChangeListener(new PlaceCheckedChangeListener(this, holder));
                view.setTag(holder);
                // The tag points at the current item before setChecked below, so the listener that
                // setChecked fires writes to this item.
                holder.checkBox.setTag(item);
            } else {
                CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
                holder.checkBox.setTag(item);
            }
            CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
            if (holder!=null) {
                holder.idText.setText(String.valueOf(item.id));
                holder.nameText.setText(item.name);
                holder.checkBox.setChecked(item.selected);
            }
            return view;
        }
    }
}
