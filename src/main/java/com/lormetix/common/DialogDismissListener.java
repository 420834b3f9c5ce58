/*
 * Declares one callback method that takes a dialog and a data bundle.
 */
package com.lormetix.common;

import android.content.DialogInterface;
import android.os.Bundle;

public interface DialogDismissListener {
    void onDialogDismiss(DialogInterface dialog, Bundle data);
}
