/*
 * Share button handler that reads the dialog's three check boxes. It passes their states to
 * choiceListener in a Bundle under share1, share2 and share3. Nothing happens when choiceListener
 * is null or no box is checked; for example, all three unchecked leaves the dialog as it is. The
 * dialog is not dismissed here.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ShareDialogFragment fragment;
    final AlertDialog dialog;

    ShareClickListener(final ShareDialogFragment fragment,
                       final AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean share1 = fragment.share1Check.isChecked();
        boolean share2 = fragment.share2Check.isChecked();
        boolean share3 = fragment.share3Check.isChecked();
        if (fragment.choiceListener != null) {
            if (share1 || share2 || share3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("share1",share1);
                bundle.putBoolean("share2",share2);
                bundle.putBoolean("share3",share3);
                fragment.choiceListener.onDialogAction(dialog, bundle);
            }
        }
    }
}
