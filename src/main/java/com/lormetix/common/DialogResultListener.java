/*
 * Declares one callback method that takes a dialog and a result bundle.
 */
package com.lormetix.common;

import android.content.DialogInterface;
import android.os.Bundle;

public interface DialogResultListener {
    void onDialogResult(DialogInterface dialog, Bundle result);
}
