/*
 * Deletes the listener's ids from the "mint" table on a background thread. When inUse is set, it
 * uses nullifyAndDelete with the listener's tables and columns. Afterwards it clears the row
 * selection with -1 and finishes any open action mode.
 */
package com.lormetix.banknotescollection;

import android.os.AsyncTask;

class MintDeleteTask2 extends AsyncTask<Long, Void, Void> {
	final SelectionDeleteListener params;
	
	MintDeleteTask2(SelectionDeleteListener params) {
		this.params = params;
	}
	
	@Override
	protected Void doInBackground(Long... args) {		
		if (this.params.inUse)
			params.owner.dbHelper.nullifyAndDelete("mint","_id",params.tables,params.columns,params.ids);
		else 
			params.owner.dbHelper.deleteIn("mint","_id",params.ids);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {		
		super.onPostExecute(result);
		params.owner.selectRow(-1);
		if (params.actionMode!=null)
			params.actionMode.finish();
	}

}
