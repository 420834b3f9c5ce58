/*
 * Handles the confirm button of a group filter dialog. When at least one filter is on, it writes
 * each filter's on/off state under a key ending in "_" and the picked item's id under the plain
 * key. It then passes the bundle to the dialog's listener and closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {

    final GroupEditDialog fragment;
    final AlertDialog dialog;

    ApplyFilterClickListener(GroupEditDialog fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Without a listener the click just closes the dialog. With one, the dialog stays open
        // until a usable filter is checked, and in country mode only the country box counts.
        if (fragment.listener != null) {
            // Apply only if at least one filter is checked.
            if (fragment.countryCheck.isChecked() || (fragment.countryMode ? false :
                    (fragment.categoryCheck.isChecked() || fragment.statusCheck.isChecked() ||
                            fragment.albumCheck.isChecked() || fragment.metalCheck.isChecked() ||
                        fragment.catalogCheck.isChecked()))) {
                Bundle args = new Bundle();
                args.putBoolean("country_", fragment.countryCheck.isChecked());
                // The country id is stored even when its box is unchecked, so receivers go by the
                // "_" flag.
                args.putLong("country", fragment.countryItem.id);
                // In country mode only the two country keys are written.
                if (!fragment.countryMode) {
                    args.putBoolean("category_", fragment.categoryCheck.isChecked());
                    args.putBoolean("status_", fragment.statusCheck.isChecked());
                    args.putBoolean("album_", fragment.albumCheck.isChecked());
                    args.putBoolean("metal_", fragment.metalCheck.isChecked());
                    args.putBoolean("catalog_", fragment.catalogCheck.isChecked());
                    args.putLong("category", fragment.categoryItem.id);
                    args.putLong("status", fragment.statusItem.id);
                    args.putLong("album", fragment.albumItem.id);
                    args.putLong("metal", fragment.metalItem.id);
                    args.putLong("catalog", fragment.catalogItem.id);
                }
                fragment.listener.onDialogAction(dialog, args);

                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
}
