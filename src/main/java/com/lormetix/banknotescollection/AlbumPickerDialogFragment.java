/*
 * Builds an album dialog whose list rows each have a checkbox. onCreateDialog inflates the catalog
 * layout and adds the buttons. It then loads the albums through the AlbumStore registered as
 * "album" and binds them to a ListView through the inner adapter. Each row's checkbox carries its
 * AlbumItem as a tag, so the checked-change listener and the row views work on the album that is
 * currently shown. The OK and all-rows buttons go to AlbumOkClickListener and AlbumClearListener.
 */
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
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;

import java.util.List;

/**
 * Album picker dialog showing all albums with a checkbox per row; the albums whose ids are given
 * start checked.
 */
public class AlbumPickerDialogFragment extends BaseDialogFragment {
    /**
     * Comma list of the album ids to check; empty by default, which checks none.
     */
    private String selectedIds = "";
    /**
     * Filled in onCreateDialog and handed to the adapter, so the adapter shows these same list
     * objects.
     */
    List<AlbumItem> albums;
    /** Gets the checked albums ("album") and their ids ("selected") on OK. */
    public DialogActionListener actionListener;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener listener;

    /**
     * Only has an effect if it is called before the dialog is created, because onCreateDialog
     * reads selectedIds once when it loads the albums.
     */
    public void setSelectedIds(String ids) {
        this.selectedIds = ids;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection InflateParams
        View layout = inflater.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_album);
        builder.setView(layout);
        // showAllRows comes from BaseDialogFragment. Without it the dialog has the OK button only.
        if (showAllRows)
            builder.setPositiveButton(R.string.all_rows,
                    new AlbumClearListener(this));
        // OK uses the neutral slot, which leaves the positive slot for the optional all-rows
        // button.
        builder.setNeutralButton(android.R.string.ok,
                new AlbumOkClickListener(this));

        DatabaseManager db = DatabaseManager.getInstance(getActivity());
        // The table registered as "album" must be an AlbumStore, or this cast throws
        // ClassCastException.
        AlbumStore table = (AlbumStore)db.findTable("album");
        // The list is returned directly while the dialog is being built, and selectedIds decides
        // which albums start selected.
        albums = table.loadAlbums(db, selectedIds);

        AlbumAdapter adapter = new AlbumAdapter(getActivity(), albums);
        ListView list = (ListView)layout.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        // With item focus off, row taps go to the item click listener rather than being taken by
        // the focusable checkbox.
        list.setItemsCanFocus(false);
        // The ListView keeps no checked state of its own; selection lives only in each AlbumItem's
        // selected flag.
        list.setChoiceMode(ListView.CHOICE_MODE_NONE);
        list.setOnItemClickListener(
                new AlbumItemClickListener(this));

        return builder.create();
    }

    // adapter
    class AlbumAdapter extends ArrayAdapter<AlbumItem> {
        private final Context context;

        AlbumAdapter(Context c, List<AlbumItem> albums) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the default one.
            super(c, 0, albums);
            context = c;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumItem currentAlbum = getItem(position);

            // A new row builds its holder and one checked-change listener once. Recycled rows
            // reuse both.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.text_checkbox_row_view,
                                parent, false);
                CatalogRowHolder viewHolder = new CatalogRowHolder();
                viewHolder.idText = (TextView)convertView.
                        findViewById(R.id.textId);
                viewHolder.nameText = (TextView)convertView.
                        findViewById(R.id.textName);
                viewHolder.checkBox = (CheckBox)convertView.
                        findViewById(R.id.check);
                viewHolder.checkBox.setOnCheckedChangeListener(
                        new AlbumCheckedListener(this, viewHolder));
                convertView.setTag(viewHolder);
                viewHolder.checkBox.setTag(currentAlbum);
            }
            else // recycling
                ((CatalogRowHolder)convertView.getTag()).
                        checkBox.setTag(currentAlbum);

            // Fill text data
            CatalogRowHolder holder = (CatalogRowHolder) convertView.getTag();
            if (holder != null) {
                holder.idText.setText(String.valueOf(currentAlbum.id));
                holder.nameText.setText(currentAlbum.name);
                // Because the tag was set before this line, any listener call that setChecked
                // triggers sees the current album and not the one the recycled row showed before.
                holder.checkBox.setChecked(currentAlbum.selected);
            }
            return convertView;
        }
    }
}
