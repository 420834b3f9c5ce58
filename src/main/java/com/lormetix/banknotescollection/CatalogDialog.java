/*
 * Shows a checkable list of catalogs read from the database, optionally limited to catalogs used
 * by coins, with some rows pre-checked from a text list of ids. Callers set the album id and
 * selected ids before the dialog is created, because onCreateDialog loads the rows once through
 * loadCatalogItems. CatalogAdapter binds each CatalogItem to a recycled row and attaches a
 * CatalogCheckListener to its check box. The OK button goes to SelectedCatalogClickListener and
 * the optional neutral button to CatalogClearListener.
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogResultListener;

import java.util.ArrayList;
import java.util.List;

public class CatalogDialog extends BaseDialogFragment {
    /**
     * Text list of ids that loadCatalogItems parses; any loaded row whose id appears in it starts
     * checked.
     */
    private String selectedIds = "";
    /**
     * Filled once in onCreateDialog, and each item's selected flag starts from selectedIds.
     */
    List<CatalogItem> catalogItems;
    /** Gets the checked catalogs ("catalog") and their ids ("selected") on OK. */
    public DialogResultListener callback;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener neutralListener;
    /**
     * Call this before the dialog is created, since the ids are read only when the rows load.
     */
    public void setSelectedIds(String ids) {
        selectedIds = ids;
    }

    class CatalogAdapter extends ArrayAdapter<CatalogItem> {
        private final Context context;

        CatalogAdapter(Context context, List<CatalogItem> items) {
            super(context, 0, items);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CatalogRowHolder holder;
            final CatalogItem catalogItem = getItem(position);

            // For a new row, inflate it, cache its views in a holder stored as the row's tag, and
            // attach the check listener once; recycled rows keep the listener they already have.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.text_checkbox_row_view,
                        parent, false);
                holder = new CatalogRowHolder();
                holder.idText = (TextView) convertView.findViewById(R.id.textId);
                holder.nameText = (TextView) convertView.findViewById(R.id.textName);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.checkBox.setOnCheckedChangeListener(new CatalogCheckListener(this, holder));
                convertView.setTag(holder);

                holder.checkBox.setTag(catalogItem);
            } else {
                // reuse views
                holder = (CatalogRowHolder) convertView.getTag();
                // The check box tag is updated before setChecked below, so the box already carries
                // this position's item when its state is set.
                holder.checkBox.setTag(catalogItem);
            }

            CatalogRowHolder row = (CatalogRowHolder) convertView.getTag();
            if (row != null) {
                row.idText.setText(String.valueOf(catalogItem.id));
                row.nameText.setText(catalogItem.name);
                // The checked state comes from the item rather than the recycled view, so a reused
                // row does not keep a previous item's tick.
                row.checkBox.setChecked(catalogItem.selected);
            }
            return convertView;
        }
    }

    private List<CatalogItem> loadCatalogItems() {
        DatabaseManager dbManager = DatabaseManager.getInstance(getActivity());

        String sql = dbManager.findTable("catalog").getBaseQuery();

        // With albumId 5 the query gains " WHERE A1._id IN (select distinct A2.catalog from coin
        // A2 where A2.album=5)"; with 0 the album condition is left out; with -1 no WHERE is
        // added.
        if (albumId >= 0) {
            sql += " WHERE A1._id IN (select distinct A2.catalog from coin A2";
            if (albumId > 0) {
                sql += " where A2.album=" + String.valueOf(albumId) + ")";
            } else {
                sql += ")";
            }
        }
        // ORDER BY is appended after the optional WHERE so the clauses stay in valid order.
        sql += " ORDER BY " + dbManager.findTable("catalog").getOrderClause();

        List<CatalogItem> list = new ArrayList<>();
        // The id list is parsed once, outside the row loop.
        Long[] selectedIdsArray = com.lormetix.common.TextListHelper.toLongArray(
            com.lormetix.common.TextListHelper.split(selectedIds));

        // The finally block ends the transaction even if the query or a row conversion throws.
        dbManager.beginTransaction();
        try {
            Cursor cursor = dbManager.rawQuery(sql);
            if (cursor.moveToFirst()) {
                do {
                    CatalogItem item = new CatalogItem(cursor);
                    // Linear search per row; the boxed Long is unboxed for the comparison with the
                    // item's id.
                    for (Long selectedId : selectedIdsArray) {
                        if (selectedId == item.id) {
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
        builder.setTitle(R.string.text_coin_catalog);
        builder.setView(view);
        
        // The neutral "all rows" button is added only when showAllRows is set.
        if (showAllRows) {
            builder.setNeutralButton(R.string.all_rows, new CatalogClearListener(this));
        }
        builder.setPositiveButton(android.R.string.ok, new SelectedCatalogClickListener(this));

        catalogItems = loadCatalogItems();
        CatalogAdapter adapter = new CatalogAdapter(getActivity(), catalogItems);

        ListView catalogList = (ListView) view.findViewById(android.R.id.list);
        catalogList.setAdapter(adapter);
        catalogList.setItemsCanFocus(false);

        // The list's own choice mode is off; the checked state lives in each CatalogItem's
        // selected flag, and row clicks go to CatalogItemClickListener2.
        catalogList.setChoiceMode(ListView.CHOICE_MODE_NONE);
        catalogList.setOnItemClickListener(new CatalogItemClickListener2(this));

        return builder.create();
    }

    /**
     * Default -1 means no album filter; 0 keeps catalogs used by any coin; a positive id keeps
     * only catalogs used by coins in that album.
     */
    private long albumId = -1;

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
}
