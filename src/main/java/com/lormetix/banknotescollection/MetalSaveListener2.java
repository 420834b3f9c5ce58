package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

/**
 * A listener that saves the metal returned from the edit dialog.
 */
class MetalSaveListener2 implements DialogActionListener {
    /**
     * The dialog that receives the saved metal; the background save task reaches it through this
     * listener.
     */
    final MetalPickerDialog owner;

    MetalSaveListener2(MetalPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(DialogInterface dialogInterface, Bundle args) {
        // May be null if the bundle holds no "metal" entry; the task receives whatever is found.
        MetalItem metal = args.getParcelable("metal");
        // Perform the actual save in the background
        new MetalSaveTask2(this).execute(metal);
    }
}
