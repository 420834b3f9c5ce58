package com.lormetix.common;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Called by DialogClickListener when the OK button is clicked; the bundle passed there is null.
 */
public interface DialogActionListener {
    void onDialogAction(DialogInterface dialog, Bundle mornings);
}
