/*
 * Button handler for the negative button of a MessageDialogFragment: it cancels the fragment's
 * dialog, tells negativeListener if one is set, then dismisses.
 */
package com.lormetix.common;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final MessageDialogFragment owner;         
    
    CancelClickListener(MessageDialogFragment owner)
    {
        this.owner = owner;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        // Cancelling comes before the listener, so negativeListener runs against a dialog that is
        // already cancelled.
        owner.getDialog().cancel();
        
        // The listener always receives a null result; when no listener is set, the dialog is
        // simply closed.
        if(owner.negativeListener != null)
            owner.negativeListener.onDialogAction(dialog, null);
        
        dialog.dismiss();
    }        
}
