package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.Catalog;

/**
 * Rarity picker; rows come from a static catalog rather than a database loader.
 */
public class RarityPickerDialog2 extends BaseDialogFragment {
    /** Gets the picked rarity as "rarity". */
    DialogDismissListener pickListener;
    /** Set: the dialog offers "clear", which runs this. */
    ActionCallback callback;
    /** Gets an empty "rarity" from the "all rows" button. */
    DialogButtonListener actionListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the root view to the list.
        LayoutInflater layoutInflator = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view =
                layoutInflator.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Give the dialog a title
        builder.setTitle(R.string.text_coin_rarity);
        builder.setView(view);
        builder.setNegativeButton(android.R.string.cancel, null);
        // "Show all" takes priority over the clear filter button, as in the metal picker.
        if (showAllRows) {
            // Add button to show all entries
            builder.setPositiveButton(R.string.all_rows, new RarityDialogOkListener(this));
        } else if (callback != null) {
            // Add button to clear filter
            builder.setPositiveButton(R.string.clear_filter, new DismissDialogOnClickListener(this));
        }
        // Find the catalog information
        Catalog<RarityItem> catalog =
                new RarityCatalog(getActivity());

        RarityAdapter rarityAdapter = new RarityAdapter(getActivity(),
                catalog.getItems());

        ListView listView = (ListView)view.findViewById(android.R.id.list);
        listView.setAdapter(rarityAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);

        // The listener reports the picked rarity to the result listener and dismisses the dialog.
        listView.setOnItemClickListener(new RarityPickListener(this));
        return builder.create();
    }

    private class RarityAdapter extends ArrayAdapter<RarityItem> {
        private final Context context;

        public RarityAdapter(Context context, List<RarityItem> rarities) {
            super(context, 0,rarities);
            this.context = context;
        }

        /**
         * Reuses recycled row views through the holder tag; both text views must exist in
         * text_row_view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            RarityItem rarity = getItem(position);
            CatalogRowHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.text_row_view, parent, false);
                viewHolder = new CatalogRowHolder();
                viewHolder.idText = (TextView) convertView.findViewById(R.id.textId);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.textName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CatalogRowHolder)convertView.getTag();
            }

            // Populate it with data
            viewHolder.idText.setText(String.valueOf(rarity.id));
            viewHolder.nameText.setText(rarity.name);
            // Return the completed view to render on screen
            return convertView;
        }
    }
}
