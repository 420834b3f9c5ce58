/*
 * After its dialog reports an action, opens a new StatFieldsDialog under the tag "stat_view2" on
 * the fragment's activity, with an OpenStatListener built on this object. The args are not read.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class StatViewOpenListener implements DialogActionListener {

    final CoinListFragment fragment;

    StatViewOpenListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle args) {
        StatFieldsDialog pickerDialog = new StatFieldsDialog();
        pickerDialog.listener = new OpenStatListener(this);
        pickerDialog.show(fragment.getActivity().getSupportFragmentManager(), "stat_view2");
    }

}
