/*
 * Inserts a mint row with its country id and name in the background, then reloads the dialog's
 * mint list on the UI thread.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

class MintSaveTask2 extends AsyncTask<MintItem, Void, Void> {
    private MintItem mint;
    final MintDialogOkListener2 owner;

    MintSaveTask2(MintDialogOkListener2 aThis) {
        owner = aThis;
    }

    @Override
    protected Void doInBackground(MintItem[] newMints) {
        // Only the first element of the array is saved.
        mint = newMints[0];
        ContentValues values = new ContentValues();
        values.put("country_id", mint.countryId);
        values.put("name", mint.name);
        owner.owner.database.insert(
                "mint", values);
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);
        // Reloading after the insert makes the new row appear in the list.
        owner.owner.reloadMints();
    }
}
