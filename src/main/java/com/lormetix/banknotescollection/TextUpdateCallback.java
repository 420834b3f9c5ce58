/*
 * Holds what a background image run needs, namely the coin ids, context, text, flag and locale. It
 * starts a new ObverseReverseUpdateTask when the dialog action fires and ignores the result
 * bundle.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Locale;

import com.lormetix.common.DialogActionListener;

class TextUpdateCallback implements DialogActionListener {

  final CoinListFragment owner;
  final Long[] ids;
  final Context context;
  final String text;
  final boolean flag;
  final Locale locale;

  TextUpdateCallback(CoinListFragment fragment, Long[] idsArg,
      Context contextArg, String textArg, boolean flagArg, Locale localeArg) {
    owner = fragment;
    ids = idsArg;
    context = contextArg;
    text = textArg;
    flag = flagArg;
    locale = localeArg;
  }

  @Override
  public void onDialogAction(DialogInterface dialog, Bundle result) {
    // A fresh task is made on each action because an AsyncTask can execute only once.
    new ObverseReverseUpdateTask(this).execute(ids);
  }
}
