/*
 * Button handler for the positive button of a MessageDialogFragment: it passes a null result to
 * the owner's listener, if any, then dismisses the dialog without cancelling it.
 */
package com.lormetix.common;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final MessageDialogFragment owner;         
    
    ConfirmClickListener(MessageDialogFragment owner)
    {
        this.owner = owner;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        if(owner.listener != null)
            owner.listener.onDialogAction(dialog, null);
        
        // The dismiss runs even when no listener is set, so pressing the button always closes the
        // dialog.
        dialog.dismiss();
    }        
}
