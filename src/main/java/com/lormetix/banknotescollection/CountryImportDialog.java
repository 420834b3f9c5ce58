/*
 * Builds a dialog that lists the rows of the country.xls workbook so the user can pick countries
 * to import. onCreateDialog creates an empty countries list and starts CountryImportTask, then
 * builds the adapter over that same list. The task reads the database's country names and the
 * first sheet off the UI thread, and onPostExecute appends the rows and refreshes the adapter. A
 * row is pre-checked only when its name is not already in the database, compared without regard to
 * case. The OK button and item clicks are handled by listeners that receive this dialog.
 */
package com.lormetix.banknotescollection;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

/**
 * The CountryImportDialog class. Lists the countries of country.xls for import.
 */
@SuppressWarnings("ALL")
public class CountryImportDialog extends BaseDialogFragment {
    /**
     * Filled by CountryImportTask when its background read ends; the adapter holds this same
     * list, so it must not be reassigned after the adapter is made.
     */
    List<CountryItem> countries;
    private CountryAdapter adapter;
    /**
     * Assigned in onCreateDialog before loadCountries runs, because the background task queries
     * through it.
     */
    private DatabaseManager database;
    /** Gets the checked countries as "country" when OK is pressed. */
    DialogActionListener resultListener;

	/**
	 * Must run before the adapter is built, because it replaces countries with a new list that the
	 * adapter then wraps.
	 */
	private void loadCountries() {
        countries = new ArrayList<>();
        CountryImportTask task = new CountryImportTask();
        task.execute();
	}

    @SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog returned by super is not used; the AlertDialog built below is what gets
        // returned.
        super.onCreateDialog(savedInstanceState);
        database = DatabaseManager.getInstance(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View catalogView = inflater.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.menu_import_country);
        builder.setView(catalogView);
        // A null listener still closes the dialog, since AlertDialog buttons dismiss on click by
        // default.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new CountrySelectionClickListener(this));
        loadCountries();
        // The adapter wraps the list while it is still empty; rows appear when the task adds to
        // this same list.
        adapter = new CountryAdapter(getActivity(), countries);
        ListView listView = (ListView) catalogView.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        // Check state lives in each CountryItem's flagged field, not in the list view's choice
        // state.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // The empty view is added to the list's parent and shown while the list has no rows, for
        // example before the task ends or when the sheet gives none.
        View emptyView = inflater.inflate(R.layout.empty_import_list, null);
        ((ViewGroup)listView.getParent()).addView(emptyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        return builder.create();
	}

	/**
	 * Creates an instance of the CountryAdapter class.
	 */
	class CountryAdapter extends ArrayAdapter<CountryItem> {
		private final Context context;
		
		public CountryAdapter(Context context, List<CountryItem> objects) {
			super(context, 0, objects);
			this.context = context;
		}
		
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A holder is made only for a newly inflated row. The check box tag is set to the
			// current item on every call, because recycled rows otherwise still point at the item
			// they showed before.
			CatalogRowHolder holder = null;
			CountryItem item = getItem(position);
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);		
				view = inflater.inflate(R.layout.text_checkbox_2row_view, parent, false);
				holder = new CatalogRowHolder();
				holder.idText = (TextView) view.findViewById(R.id.textId);
				holder.nameText = (TextView) view.findViewById(R.id.textName);
				holder.subText = (TextView) view.findViewById(R.id.textDescription);
				holder.checkBox = (CheckBox) view.findViewById(R.id.check);
                holder.checkBox.setOnCheckedChangeListener(new CountryCheckedChangeListener(this, holder));
				view.setTag(holder);
				holder.checkBox.setTag(item);
			} else {
				holder = (CatalogRowHolder) view.getTag();
				holder.checkBox.setTag(item);
			}
	 		// Both branches leave the holder in the view's tag, so it is read back here.
	 		holder = (CatalogRowHolder) view.getTag();
	 		if (holder != null) {
	 			holder.idText.setText(String.valueOf(item.id));
	 			holder.nameText.setText(item.name);
	 			holder.subText.setText(item.description);
	 			// The tag was set above before this call, so any checked-change callback fired
	 			// here sees this row's item.
	 			holder.checkBox.setChecked(item.flagged);
	 		}
			return view;			
		}
	}

    @SuppressWarnings("ConstantConditions")
    private class CountryImportTask extends AsyncTask<Void, Void, Void> {
        private File file;
        /** Rows read in the background; they reach the adapter's list on the UI thread. */
        private final List<CountryItem> read = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            CountryItem item;
            // The workbook is read from app storage under the fixed name country.xls.
            file = FileUtils.getStorageFile(CountryImportDialog.this.getActivity(), "country.xls");
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setLocale(Locale.getDefault());
            try {
                Workbook workbook = Workbook.getWorkbook(file, workbookSettings);
                Sheet sheet = workbook.getSheet(0);

                Locale locale = Locale.getDefault();
                // All database countries are loaded first, with names lower-cased in the default
                // locale, for matching against the sheet rows.
                DataTable table = database.findTable("country");
                String query = table.getFullQuery();
                List<CountryItem> dbCountries = new ArrayList<>();
                Cursor cursor = database.rawQuery(query);
                // An empty cursor leaves dbCountries empty, so every sheet row is pre-checked.
                if (cursor.moveToFirst()) {
                    do {
                        long id = DatabaseManager.getLong(cursor, "_id");
                        String name = DatabaseManager.getString(cursor, "name");
                        String description = DatabaseManager.getString(cursor, "description");
                        item = new CountryItem(id, name.toLowerCase(locale), description);
                        dbCountries.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Reads columns 0 and 1 of row idx until the first empty name. A missing cell
                // throws and counts as empty, so the end of the sheet also stops the loop.
                int idx = 0;
                while (true) {
                    String lowerName;
                    try {
                        String sheetName = "";
                        try {
                            sheetName = sheet.getCell(0, idx).getContents();
                        } catch (Exception e) {
                            // missing cell counts as empty
                        }
                        if (TextUtils.isEmpty(sheetName)) {
                            break;
                        }

                        String sheetDescription = "";
                        try {
                            sheetDescription = sheet.getCell(1, idx).getContents();
                        } catch (Exception e) {
                            // missing cell counts as empty
                        }
                        // idx is raised before the item is built, so sheet row 0 gets id 1, row 1
                        // gets id 2, and so on.
                        idx++;
                        FileUtils.logDebug(String.valueOf(idx) + ": " + sheetName + "," + sheetDescription);

                        // A sheet name of "France" becomes "france"; if the database holds
                        // "france", flagged turns false and the row starts unchecked.
                        boolean flagged = true;
                        lowerName = sheetName.toLowerCase(locale);
                        for (int y = 0; y < dbCountries.size(); y++) {
                            item = dbCountries.get(y);
                            if (item.name.equalsIgnoreCase(lowerName)) {
                                flagged = false;
                                break;
                            }
                        }
                        item = new CountryItem(idx, sheetName, sheetDescription, flagged);
                        read.add(item);
                    } catch (Exception e) {
                        // A failure inside a row ends the task early; rows already in read are
                        // still added by onPostExecute.
                        e.printStackTrace();
                        return null;
                    }
                }
                workbook.close();
            } catch (Exception e) {
                // If the workbook cannot be opened, read stays empty and the dialog shows the
                // empty view.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread; it adds the rows the task read and shows them.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shared list is changed only here on the UI thread, then the adapter is told to
            // redraw.
            countries.addAll(read);
            adapter.notifyDataSetChanged();
        }
    }
}
