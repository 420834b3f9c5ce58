/*
 * Shows a dialog with only a cancel button that lists the app's reference-data sections, sorted by
 * their localized titles. onCreateDialog builds nine HandbookEntry pairs of display label and
 * target tag and sorts them by label. HandbookAdapter draws each pair as a two-text row, and item
 * clicks go to a HandbookItemClickListener that is given this dialog.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HandbooksDialog extends BaseDialogFragment {

    /**
     * Caches each row's two text views in a CatalogRowHolder stored as the view's tag, so
     * findViewById runs only when a row is first inflated.
     */
    private class HandbookAdapter extends ArrayAdapter<HandbookEntry> {
        private final Context context;

        HandbookAdapter(Context context, List<HandbookEntry> items) {
            super(context, 0, items);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HandbookEntry handbookEntry = getItem(position);
            CatalogRowHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.text_row_view, parent, false);
                holder = new CatalogRowHolder();
                holder.idText = (TextView) convertView.findViewById(R.id.textId);
                holder.nameText = (TextView) convertView.findViewById(R.id.textName);

                convertView.setTag(holder);
            }
            else {
                // A recycled row already carries the holder set when it was inflated above.
                holder = (CatalogRowHolder) convertView.getTag();
            }

            // Binding is skipped if a recycled view has no holder tag. The first text shows the
            // target tag and the second shows the label.
            if (holder != null) {
                holder.idText.setText(handbookEntry.target);
                holder.nameText.setText(handbookEntry.label);
            }

            return convertView;
        }
    }

    /**
     * Pairs a localized label with a target tag. Sorting and toString both use only the label, so
     * ordering and the list's text filter work on the visible title.
     */
    class HandbookEntry implements Comparable<HandbookEntry> {
        String label, target;

        HandbookEntry(String label, String target) {
            this.label = label;
            this.target = target;
        }

        @Override
        public int compareTo(HandbookEntry o) {
            // Plain String.compareTo, so order is by UTF-16 code unit and case-sensitive, not
            // locale collation; for example, an upper-case initial sorts before any lower-case
            // one.
            return this.label.compareTo(o.label);
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.menu_handbooks);
        builder.setView(layout);

        builder.setNegativeButton(android.R.string.cancel, null);

        // The order of the additions does not matter, because the list is sorted by label before
        // it is shown.
        List<HandbookEntry> items = new ArrayList<>();
        Resources resources = getResources();
        items.add(new HandbookEntry(resources.getString(R.string.menu_countries), "country_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_categories), "category_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_metals), "metal_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_places), "place_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_safeties), "safety_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_status), "status_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_munits), "munit_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_mints), "mint_view"));
        items.add(new HandbookEntry(resources.getString(R.string.menu_catalogs), "catalog_view"));

        Collections.sort(items);
        HandbookAdapter adapter = new HandbookAdapter(getActivity(), items);

        ListView listView = (ListView) layout.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // No selection state is kept; a click is handled only by the item click listener.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // Typing narrows the rows through ArrayAdapter's filter, which matches against
        // HandbookEntry.toString, that is, the label.
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new HandbookItemClickListener(this));

        return builder.create();
    }
}
