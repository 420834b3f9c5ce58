package com.lormetix.common;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

/**
 * Yes/Cancel confirmation dialog; call a setter before it is shown.
 */
public class MessageDialogFragment extends BaseDialogFragment
{
    private String title = "";
    private String message = "";
    /**
     * Zero means no resource id was supplied.
     */
    private int messageResId = 0;

    private int positiveLabel = android.R.string.yes;
    private int negativeLabel = android.R.string.cancel;
    /** Called with a null result when the positive button is pressed. */
    public DialogActionListener listener;
    /** Called with a null result when the dialog is cancelled. */
    public DialogActionListener negativeListener;
    
    public void setMessage(String title, String message, int messageResId)
    {
        this.title = title;
        this.message = message;
        this.messageResId = messageResId;
    }
    
    public void setPositiveLabel(int label)
    {
        this.positiveLabel = label;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // Both the message string and the resource id are passed to the builder, and they are
        // applied in this order.
        builder.setMessage(message);
        builder.setIcon(messageResId);
        builder.setPositiveButton(positiveLabel, new ConfirmClickListener(this));
        builder.setNegativeButton(negativeLabel, new CancelClickListener(this));
        
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Throws Resources.NotFoundException if titleId or messageId does not exist.
     */
    public void setMessageFromResources(int titleId, int messageId, int messageResId, Resources res)
    {
        title = res.getString(titleId);
        message = res.getString(messageId);
        this.messageResId = messageResId;
    }
}
