package com.lormetix.common;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.l;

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
    public Dialog n(Bundle savedInstanceState)
    {
        l.a_2 builder = new l.a_2(d());
        builder.b(title);
        // Both the message string and the resource id are passed to the builder, and they are
        // applied in this order.
        builder.a(message);
        builder.a(messageResId);
        builder.c(positiveLabel, new ConfirmClickListener(this));
        builder.a(negativeLabel, new CancelClickListener(this));
        
        // Create the AlertDialog object and return it
        return builder.a();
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
