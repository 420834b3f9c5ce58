package com.lormetix.common;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs: the state that the list and picker dialogs share.
 */
public class BaseDialogFragment extends DialogFragment {
    /** Title given by the caller before the dialog is shown; empty means the dialog's default. */
    public String title = "";
    /** Id of the dialog's cursor loader (a picker uses its table code + 100). */
    public int loaderId;
    /** Offers the "all rows" button, which returns no selection. */
    public boolean showAllRows;
    /** Reload flags of the loaders, shared with the list screens. */
    protected final SelectionManager reloadFlags = SelectionManager.getInstance();
}
