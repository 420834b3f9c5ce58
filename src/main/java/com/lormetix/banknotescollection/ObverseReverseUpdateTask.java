/*
 * Runs each coin's obverse and reverse image through the fragment's moveImage in the background
 * and saves the returned names plus upper-cased copies. It shows a percentage progress dialog when
 * more than one coin is processed. The ids, text, flag and locale come from its
 * TextUpdateCallback, and the table, helper and fragment come from that callback's owner. At the
 * end the list reloads with the first coin selected.
 */
package com.lormetix.banknotescollection;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.AsyncTask;

class ObverseReverseUpdateTask
extends AsyncTask<Long, Integer, Void> {
  final TextUpdateCallback owner;
  private ProgressDialog progressDialog;
  private int total;

  ObverseReverseUpdateTask(TextUpdateCallback ownerArg) {
    super();
    owner = ownerArg;
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);

    if (total > 1) {
      // Multiplying before dividing keeps the percentage: 3 of 4 done gives 300 / 4 = 75, whereas
      // 3 / 4 * 100 would give 0.
      progressDialog.setProgress(values[0] * 100 / total);
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    // The dialog and the orientation lock are set up only for several ids; a single coin runs with
    // neither.
    total = owner.ids.length;

    if (total > 1) {
      com.lormetix.common.AppUtils.lockOrientationToRotation(owner.owner.getActivity());

      progressDialog = new ProgressDialog(owner.owner.getActivity());
      progressDialog.setMessage(owner.owner.getResources().getString(R.string.load_data_message));
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setProgress(0);
      progressDialog.setMax(100);

      progressDialog.show();
    }
  }

  /**
   * Progress is published after every coin, whether or not anything in that coin changed.
   */
  @Override
  protected Void doInBackground(Long... ids) {
    int done = 0;
    for (Long id : ids) {
      ContentValues values = new ContentValues();
      CoinItem item = owner.owner.coinTable.loadCoin(DatabaseManager
          .getInstance(owner.context), id);

      // Only local files are moved; a side that holds a link is left as it is.
      if (!item.obverseIsLink) {
        String updatedName = owner.owner.moveImage(id, item.obverse, owner.text, owner.flag);

        if (!android.text.TextUtils.isEmpty(updatedName)) {
          values.put("obverse", updatedName);
          // obverse_ holds the new name upper-cased with the callback's locale.
          values.put("obverse_", updatedName.toUpperCase(owner.locale));
        }
      }

      if (!item.reverseIsLink) {
        String updatedName = owner.owner.moveImage(id, item.reverse, owner.text, owner.flag);

        if (!android.text.TextUtils.isEmpty(updatedName)) {
          values.put("reverse", updatedName);
          values.put("reverse_", updatedName.toUpperCase(owner.locale));
        }
      }

      // The row is written only when at least one side got a new non-empty name.
      if (values.size() > 0) {
        values.put("_id", id);

        owner.owner.dbHelper.update("coin", values);
      }
      publishProgress(++done);
    }

    return null;
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);

    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.hide();
      progressDialog.dismiss();
    }

    // Unlocking mirrors onPreExecute, which locked only when total exceeded one.
    if (total > 1) {
      com.lormetix.common.AppUtils.unlockOrientation(owner.owner.getActivity());
    }

    owner.owner.reloadWithSelection(owner.ids[0]);
  }
}
