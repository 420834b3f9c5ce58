package com.lormetix.banknotescollection;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.List;

// Dialog to filter coins list for selected categories
public class CategoryFilterDialog extends com.lormetix.common.BaseDialogFragment {

    // List of categories for ListView
    List<CategoryItem> categories;
    /** Gets the checked categories ("category") and their ids ("selected") on OK. */
    public DialogActionListener callback;
    /** Runs on the "all rows" button, which clears the selection. */
    public DialogButtonListener listener;
    /**
     * Comma-separated text of preselected ids; empty means nothing is checked.
     */
    private String selectedIds = "";
    /**
     * -1 shows all categories; 0 shows categories used by any coin; a positive id shows only those
     * used by coins in that album.
     */
    private long albumId = -1;

    // Constructor
    public CategoryFilterDialog() {

    }

    private List<CategoryItem> loadCategories() {
        // Open table and get query from it
        final DatabaseManager dm = DatabaseManager.getInstance(getActivity());
        String query = dm.findTable("category").getBaseQuery();

        // Build album's filter
        if (albumId >= 0) {
            // The subquery's parenthesis is closed in both branches below, so the WHERE clause
            // stays balanced.
            query += " WHERE A1._id IN (select distinct A2.category from coin A2";
            if (albumId > 0) {
                // albumId is a long, so concatenating it cannot inject text, e.g. 7 gives "where
                // A2.album=7)".
                query += " where A2.album=" + albumId + ")";
            } else {
                query += ")";
            }
        }

        // Prepare sort clause
        query += " ORDER BY " + dm.findTable("category").getOrderClause();

        // Prepare list of categories
        List<CategoryItem> items = new ArrayList<>();
        // Parsed once before the loop so each row is compared against the preselected ids.
        final Long[] ids = TextListHelper.toLongArray(TextListHelper.split(selectedIds));

        // The read runs inside a transaction; endTransaction in finally releases it even when the
        // query throws.
        dm.beginTransaction();
        try {
            // Execute query
            Cursor c = dm.rawQuery(query);
            if (c.moveToFirst()) {
                do {
                    CategoryItem item = new CategoryItem(c);
                    for (Long id : ids) {
                        // Long unboxes against the primitive item.id, so this is a numeric
                        // comparison, not an identity check.
                        if (id == item.id) {
                            item.selected = true;
                            break;
                        }
                    }
                    items.add(item);
                } while (c.moveToNext());
            }
            // Cursor is closed only on the normal path; an exception skips this line.
            c.close();
        } finally {
            dm.endTransaction();
        }

        return items;
    }

    public void setSelectedIds(String ids) {
        selectedIds = ids;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Create and inflate view from layout
        View view = inflater.inflate(R.layout.catalog, null);

        // Use AlertDialog.Builder to customize AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_category); // dialog's title

        // Set dialog view
        builder.setView(view);

        // Create buttons
        if (showAllRows) {
            // "All rows" button
            builder.setNeutralButton(R.string.all_rows, new ClearCategoryListener(this));
        }
        builder.setPositiveButton(android.R.string.ok, new CategoryPickClickListener(this));

        // Load categories
        categories = loadCategories();

        // Create ListView and attach adapter
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), categories);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        // Choice mode is off because selection lives in each item's flag and checkbox, not in the
        // ListView.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));

        // Create dialog
        return builder.create();
    }

    class CategoryListAdapter extends ArrayAdapter<CategoryItem> {

        CategoryListAdapter(Context context, List<CategoryItem> items) {
            super(context, 0, items);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Get the data item for this position
            final CategoryItem item = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Context must be an Activity; any other context fails this cast.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                convertView = inflater.inflate(R.layout.text_checkbox_row_view, parent, false);

                // Create view holder instance
                CatalogRowHolder holder = new CatalogRowHolder();
                holder.idText = (TextView) convertView.findViewById(R.id.textId);
                holder.nameText = (TextView) convertView.findViewById(R.id.textName);

                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.checkBox.setOnCheckedChangeListener(new CategoryCheckListener(this, holder));

                // Store holder with view
                convertView.setTag(holder);

                // Checkbox tag is refreshed on every bind, recycled rows included, so the check
                // listener always updates the item now shown.
                holder.checkBox.setTag(item);
            } else {
                ((CatalogRowHolder) convertView.getTag()).checkBox.setTag(item);
            }

            CatalogRowHolder holder = (CatalogRowHolder) convertView.getTag();
            if (holder != null) {
                // Populate data into the template view using the data object
                holder.idText.setText(String.valueOf(item.id));
                holder.nameText.setText(item.name);
                // Setting the state fires the check listener, which writes it back to the same
                // item.
                holder.checkBox.setChecked(item.selected);
            }

            // Return the completed view to render on screen
            return convertView;
        }

        private final Context context;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
}
