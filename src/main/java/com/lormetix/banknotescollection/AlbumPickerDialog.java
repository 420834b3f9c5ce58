/*
 * Builds a dialog that lists the albums returned by AlbumStore.loadAlbums, with a Cancel button
 * and at most one extra positive button. Tapping a row is handled by AlbumPickListener. The
 * positive button is handled by AlbumSelectClickListener or DismissClickListener4. Each of these
 * gets this fragment. The flags and listeners must be set before the dialog is shown, because
 * onCreateDialog reads them only once.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;

import java.util.List;

public class AlbumPickerDialog extends BaseDialogFragment {
    /** Gets the picked album as "album". */
    DialogDismissListener resultListener;
    /** Set: the dialog offers "clear", which runs this. */
    ActionCallback callback;
    /** Gets an empty "album" from the "all rows" button. */
    DialogButtonListener allRowsListener;

    /**
     * Offers the "all rows" button.
     */
    void setAllowAll(boolean allowAll) {
        // This is read only in onCreateDialog, so changing it after the dialog is built neither
        // adds nor removes the button.
        showAllRows = allowAll;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent because AlertDialog attaches it as its content
        // through setView.
        View view = inflater.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_album);
        builder.setView(view);
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        // showAllRows takes precedence over callback: if both are set, only the "all rows" button
        // is offered, and if neither is set, Cancel is the only button.
        if (showAllRows) {
            builder.setPositiveButton(R.string.all_rows, new AlbumSelectClickListener(this));
        } else if (callback != null) {
            builder.setPositiveButton(R.string.clear_filter, new DismissClickListener4(this));
        }

        DatabaseManager manager = DatabaseManager.getInstance(getActivity());
        AlbumStore store = (AlbumStore) manager.findTable("album");
        // An empty id list is passed to loadAlbums, so no album is marked selected.
        List<AlbumItem> values = store.loadAlbums(manager, "");

        AlbumAdapter adapter = new AlbumAdapter(getActivity(), values);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // No built-in choice mode is used, so a tap goes to AlbumPickListener instead of marking a
        // row as checked.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AlbumPickListener(this));

        return builder.create();
    }

    class AlbumAdapter extends ArrayAdapter<AlbumItem> {
        final Context context;


        public AlbumAdapter(Context context, List<AlbumItem> values) {
            super(context, 0, values);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled: a new view stores a CatalogRowHolder in its tag, and a
            // reused view returns that holder, so findViewById runs only once per view.
            AlbumItem item = getItem(position);
            CatalogRowHolder row;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.text_row_view, parent, false);
                row = new CatalogRowHolder();
                row.idText = (TextView) convertView.findViewById(R.id.textId);
                row.nameText = (TextView) convertView.findViewById(R.id.textName);
                convertView.setTag(row);
            } else {
                row = (CatalogRowHolder) convertView.getTag();
            }

            // The id is converted to a String first, because TextView.setText(int) would treat an
            // int as a string resource id.
            row.idText.setText(String.valueOf(item.id));
            row.nameText.setText(item.name);

            return convertView;
        }
    }

}
