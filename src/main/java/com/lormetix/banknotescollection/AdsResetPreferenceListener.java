/*
 * Click handler for the ads reset preference. A click alone never resets anything: it shows a
 * warning-styled confirmation dialog, and the AdsResetConfirmListener attached to that dialog does
 * the reset.
 */
package com.lormetix.banknotescollection;

import android.support.v7.preference.Preference;
import android.view.ContextThemeWrapper;

import com.lormetix.common.AppUtils;
import com.lormetix.common.MessageDialogFragment;

// Reset status
class AdsResetPreferenceListener implements Preference.OnPreferenceClickListener {
    AdsResetPreferenceListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference p) {
        ContextThemeWrapper context = owner.getActivity();
        // With no attached activity there is no context or fragment manager, so the click is
        // reported as unhandled (false) and no dialog is shown.
        if (context == null) {
            return false;
        }
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessageFromResources(
                R.string.pref_header_ads,
                R.string.shure_qry,
                AppUtils.getThemeResourceId(context, R.attr.warning_resource_src),
                context.getResources());
        dialog.listener = new AdsResetConfirmListener(this, context);
        dialog.show(owner.getActivity().getSupportFragmentManager(), "reset_ads");
        return true;
    }

    // Owner object
    final SettingsFragment owner;
}
