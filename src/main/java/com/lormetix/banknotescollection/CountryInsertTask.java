/*
 * Inserts the given countries into the "country" table on a background thread. Back on the main
 * thread, it calls markLoadsForId(-1) on the owner's owner and dismisses the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;

class CountryInsertTask extends AsyncTask<Void, Void, Void> {
	final CountryItem[] items;
	final DialogInterface dialog;
	final ImportCountriesListener owner;

	CountryInsertTask(ImportCountriesListener owner, CountryItem[] items, DialogInterface dialog) {
		this.owner = owner;
		this.items = items;
		this.dialog = dialog;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// A null array inserts nothing, but onPostExecute still runs.
		if (items!=null) {
			// One ContentValues is reused for every row. Each pass overwrites both keys before the
			// insert, so no value carries over from the previous country.
			ContentValues values = new ContentValues();
			for (CountryItem item : items) {
				values.put("name", item.name);
				values.put("description", item.description);
				owner.owner.dbHelper.insert("country", values);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {		
		super.onPostExecute(result);
		owner.owner.markLoadsForId(-1);
		dialog.dismiss();			
	}

}
