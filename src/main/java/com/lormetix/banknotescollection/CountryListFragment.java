/*
 * Country catalog screen built on CatalogListFragment2. onCreate selects the "country" table, uses
 * its code as the loader id and installs an adapter that shows id, name and an optional
 * description. The options menu opens an empty edit form or an import dialog. The action mode adds
 * edit, shown only for one checked row, and delete, which first checks whether the checked ids are
 * referenced from mint, munit or coin and then asks for confirmation. The host activity must
 * implement CountrySelectionCallback; it is cast on attach and replaced by a no-op on detach.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CountryListFragment extends CatalogListFragment2 {

    public interface CountrySelectionCallback {
        void onCountryPicked(CountryItem selectedItem, int parentFragmentId, Long[] ids);
    }

    /**
     * Shared no-op, so callback is never null between detach and the next attach.
     */
    private static CountrySelectionCallback defaultCallback = new NoOpSelectionListener();
    CountrySelectionCallback callback = defaultCallback;

    /**
     * The countries picked in the dialog are handled by ImportCountriesListener.
     */
    private void importCountries() {
        // Show the import dialog
        CountryImportDialog dialog = new CountryImportDialog();
        dialog.resultListener = new ImportCountriesListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), "import_countries_view");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Free callback
        callback = defaultCallback;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add appears on the bar when there is room; import always goes to the overflow menu.
        menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.action_import, 0, R.string.menu_import_country);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // A new row has no action mode to finish, so null is passed.
                showEditDialog(null, true);
                break;

            case R.id.action_import:
                importCountries();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new CountryCursorAdapter(getActivity());
        tableName = "country";
        // Must run here, before onViewCreated starts the loader under loaderId.
        loaderId = dbHelper.findTable(tableName).getCode();
    }

    @Override
    public boolean setupActionMode(ActionMode mode, Menu menu) {
        boolean res = super.setupActionMode(mode, menu);
        if (res) {
            // Only edit (102) is registered with addActionMenuItem, so it hides when several rows
            // are checked, while delete (101) stays visible.
            menu.add(0, 102, 0, R.string.menu_edit).setIcon(R.drawable.ic_edit_white_24dp);
            menu.add(0, 101, 0, R.string.menu_delete).setIcon(R.drawable.ic_delete_white_24dp);

            addActionMenuItem(102);
        }

        return res;
    }

    /**
     * Queues this row for scrolling after the reload and raises the flags of related loaders, so
     * their lists restart with fresh data the next time their views are created. A table code and
     * that code plus 100 are separate flag keys.
     */
    void markLoadsForId(long id) {
        // Set current _id
        reloadWithSelection(id);

        // Reset selectors
        prefs.setSelected(dbHelper.getTableCode("munit"), true);
        prefs.setSelected(dbHelper.getTableCode("munit") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("mint"), true);
        prefs.setSelected(dbHelper.getTableCode("mint") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("country") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("coin"), true);
    }

    @Override
    public boolean handleActionItem(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case 102:
                showEditDialog(mode, false);
                break;

            case 101:
                showDeleteDialog(mode);
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * The edit path reads name and description from the single checked row; the edit item is
     * visible only while exactly one row is checked.
     */
    private void showEditDialog(ActionMode mode, boolean isNew) {
        FormDialogFragment dialog = new FormDialogFragment();

        // Send data to the dialog
        Bundle extras = new Bundle();
        extras.putBoolean("is_new", isNew);
        extras.putInt("customView", R.layout.edit_country);

        long _id;
        String name;
        String description;
        if (isNew) {
            // A new row carries _id 0 together with empty name and description.
            _id = 0;
            name = "";
            description = "";
        }
        else {
            // Get single selection item
            _id = getSingleCheckedId();
            Cursor cur = (Cursor)adapter.getItem(getSingleCheckedPosition());

            name = DatabaseManager.getString(cur, "name");
            description = DatabaseManager.getString(cur, "description");
        }

        // Existing row does not change
        dialog.addField(new BoundRow(this, "_id", -1, -1, "", Long.toString(_id)));

        // Configure visible fields
        dialog.addField(new NonEmptyFieldItem(this,
                "name",
                R.id.editName,
                -1,
                getString(R.string.invalid_name, getString(R.string.text_name)),
                name));
        dialog.addField(new SpinnerFieldItem(this,
                "description",
                R.id.editDescription,
                -1,
                "",
                description));

        dialog.setArguments(extras);
        // The dismiss listener receives the action mode (null for a new row), and the result
        // listener saves the form.
        dialog.dismissListener = new FinishActionModeCallback(this, mode);
        dialog.resultListener = new CountrySaveListener(this, dialog, isNew, mode);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    private void showDeleteDialog(ActionMode mode) {
        Long[] ids = getCheckedIdsBoxed();

        // Check for instance exists
        String[] tables = new String[3];
        tables[0] = "mint";
        tables[1] = "munit";
        tables[2] = "coin";
        // Columns pair with tables by index: mint.country_id, munit.country and coin.country.
        String[] columns = new String[3];
        columns[0] = "country_id";
        columns[1] = "country";
        columns[2] = "country";
        // The same result changes the confirmation dialog and travels to the delete listener along
        // with the table and column pairs.
        boolean inUse = dbHelper.hasReferences(tables, columns, ids);

        DeleteConfirmListener4 listener = new DeleteConfirmListener4(this, inUse, tables, columns, ids, mode);
        AppSettings.confirmDelete(getActivity(), inUse, AppSettings.debugLogging, listener);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Throws ClassCastException when the host does not implement CountrySelectionCallback.
        callback = (CountrySelectionCallback)context;
    }

    private class CountryCursorAdapter extends android.support.v4.widget.CursorAdapter {
        private final Context context;
        private int idColumn;
        private int nameColumn;
        private int descColumn;
        /**
         * Column indexes are resolved once, from the first non-null cursor bound, and reused for
         * every later row and cursor.
         */
        boolean columnsResolved = false;

        public CountryCursorAdapter (Context context) {
            super(context, null, 0);
            this.context = context;
        }

        @Override
        public View newView(Context context, Cursor cur, ViewGroup parent) {
            // Rows are created in getView()
            return null;
        }

        @Override
        public void bindView(final View view, Context context, Cursor cursor) {
            // Cache column indexes
            if (!columnsResolved && cursor != null) {
                idColumn = cursor.getColumnIndex("_id");
                nameColumn = cursor.getColumnIndex("name");
                descColumn = cursor.getColumnIndex("description");
                columnsResolved = true;
            }

            CatalogRowHolder holder = (CatalogRowHolder)view.getTag();
            // Views without a holder are left as they are.
            if (holder != null) {
                long _id = DatabaseManager.getLongAt(cursor, idColumn);
                holder.idText.setText(String.valueOf(_id));
                holder.nameText.setText(DatabaseManager.getStringAt(cursor, nameColumn));

                String desc = DatabaseManager.getStringAt(cursor, descColumn);
                // A null or empty description hides the second line. Setting it visible otherwise
                // matters because a recycled row may have been hidden earlier.
                if (TextUtils.isEmpty(desc))
                    holder.subText.setVisibility(View.GONE);
                else {
                    holder.subText.setText(desc);
                    holder.subText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Rows are inflated and tagged here. Passing a non-null view to CursorAdapter.getView
            // makes it bind into that view instead of calling newView.
            if (v == null) {
                v = ((Activity)context).getLayoutInflater().inflate(R.layout.text_2row_view, parent, false);
                CatalogRowHolder holder = new CatalogRowHolder();
                holder.idText = (TextView)v.findViewById(R.id.textId);
                holder.nameText = (TextView)v.findViewById(R.id.textName);
                holder.subText = (TextView)v.findViewById(R.id.textDescription);
                v.setTag(holder);
            }

            return super.getView(position, v, parent);
        }
    }
}
