package com.lormetix.common;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Called when a dialog's action is done (e.g. its OK button), with the dialog's result bundle;
 * the bundle is null when the dialog has no result (as from DialogClickListener).
 */
public interface DialogActionListener {
    void onDialogAction(DialogInterface dialog, Bundle result);
}
