/*
 * Base dialog fragment that, when shown as a dialog on a small or normal screen that is not in its
 * natural rotation, widens the window to full width with height fitted to content.
 */
package com.lormetix.banknotescollection;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.lormetix.common.AppUtils;
import com.lormetix.common.BaseDialogFragment;

public class SmallScreenDialog extends BaseDialogFragment {
    @Override
    public void onResume() {
        //stretch the dialog to full width on small and normal screens
        if (getShowsDialog()) {
            final ContextThemeWrapper activity = getActivity();
            // The masked size is compared as a number, so undefined, small and normal sizes all
            // count as small.
            boolean isSmall = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_NORMAL;
            boolean isNatural = AppUtils.isNaturalRotation(activity);
            if (isSmall && !isNatural) {
                WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }

        // Window attributes are set before the base onResume runs.
        super.onResume();
    }
}
