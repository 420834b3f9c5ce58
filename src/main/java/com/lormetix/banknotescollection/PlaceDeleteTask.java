/*
 * Runs on the ids, tables and columns held by the listener. Afterwards it refreshes the list with
 * no row selected (-1) and finishes the action mode if one is open.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;

/**
 * Deletes the selected places; in-use places go through nullifyAndDelete.
 */
class PlaceDeleteTask extends AsyncTask<Long, Void, Void> {

	final SelectionActionListener params;

	PlaceDeleteTask(SelectionActionListener params) {
		this.params = params;
	}

	@Override
	protected Void doInBackground(Long... arg0) {
		if (this.params.inUse)
			params.owner.dbHelper.nullifyAndDelete("place","_id",params.tables,params.columns,params.ids);
		else 
			params.owner.dbHelper.deleteIn("place","_id",params.ids);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {		
		super.onPostExecute(result);
		params.owner.selectAndRefresh(-1);
		if (params.actionMode!=null)
			params.actionMode.finish();
	}
}
