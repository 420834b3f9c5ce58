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
     * Icon resource id; zero means no icon was supplied.
     */
    private int iconResId = 0;

    private int positiveLabel = android.R.string.yes;
    private int negativeLabel = android.R.string.cancel;
    /** Called with a null result when the positive button is pressed. */
    public DialogActionListener listener;
    /** Called with a null result when the negative (Cancel) button is pressed. */
    public DialogActionListener negativeListener;
    
    public void setMessage(String title, String message, int iconResId)
    {
        this.title = title;
        this.message = message;
        this.iconResId = iconResId;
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
        // The message text, then the icon resource id (0 shows no icon).
        builder.setMessage(message);
        builder.setIcon(iconResId);
        builder.setPositiveButton(positiveLabel, new ConfirmClickListener(this));
        builder.setNegativeButton(negativeLabel, new CancelClickListener(this));
        
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Throws Resources.NotFoundException if titleId or messageId does not exist.
     */
    public void setMessageFromResources(int titleId, int messageId, int iconResId, Resources res)
    {
        title = res.getString(titleId);
        message = res.getString(messageId);
        this.iconResId = iconResId;
    }
}
