/*
 * When the mint dialog has a listener, sends it a newly built MintItem under "mint" through
 * onDialogResult. The dialog is dismissed either way.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class MintDialogOkListener implements DialogInterface.OnClickListener {

    final MintFilterDialog owner;

    MintDialogOkListener(MintFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            Bundle args = new Bundle();
            args.putParcelable("mint", new MintItem());
            owner.listener.onDialogResult(dialog, args);
        }
        owner.getDialog().dismiss();
    }

}
