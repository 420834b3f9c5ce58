/*
 * Declares one callback method taking a dialog and a bundle of data.
 */
package com.lormetix.common;

import android.content.DialogInterface;
import android.os.Bundle;

public interface DialogButtonListener {
    void onDialogButton(DialogInterface dialog, Bundle data);
}
