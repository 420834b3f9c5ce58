/*
 * Takes the mint stored under "mint" in the dialog's result bundle and saves it with a background
 * MintSaveTask2.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class MintDialogOkListener2 implements DialogActionListener {
    final MintFilterDialog owner;

    MintDialogOkListener2(MintFilterDialog aThis) {
        owner = aThis;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle selection) {
        MintItem newMint = selection.getParcelable("mint");
        MintSaveTask2 saveTask = new MintSaveTask2(this);
        // The task reaches the dialog through this listener to insert the row and then reload the
        // list.
        saveTask.execute(newMint);
    }
}
