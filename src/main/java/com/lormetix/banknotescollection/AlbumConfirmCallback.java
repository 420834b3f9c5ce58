/*
 * Relays a confirmed path-edit dialog to CoinListFragment.confirmChangePath, passing the migration
 * path and the delete-after-migration flag from the result bundle under EditPathDialogFragment's
 * keys, together with the coin ids captured at construction.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class AlbumConfirmCallback implements DialogActionListener {

  final CoinListFragment owner;
  final Long[] ids;

  AlbumConfirmCallback(CoinListFragment fragment, Long[] idsArg) {
    owner = fragment;
    ids = idsArg;
  }

  @Override
  public void onDialogAction(DialogInterface dialog, Bundle result) {
    owner.confirmChangePath(result.getString(EditPathDialogFragment.migrationPathKey),
        result.getBoolean(EditPathDialogFragment.deleteAfterMigrationKey), ids);
  }
}
