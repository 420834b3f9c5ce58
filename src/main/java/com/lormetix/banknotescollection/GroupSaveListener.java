package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * A listener that saves the groups chosen in the dialog to the preferences.
 */
class GroupSaveListener implements DialogInterface.OnClickListener {
    /**
     * The spinners are read from this dialog; position 0 of each means no group.
     */
    final GroupPickerDialog dialog;
    final GroupItemList firstGroups;
    final GroupItemList secondGroups;
    final SharedPreferences preferences;

    GroupSaveListener(GroupPickerDialog owner,
                      GroupItemList firstGroups,
                      GroupItemList secondGroups,
                      SharedPreferences preferences) {
        this.dialog = owner;
        this.firstGroups = firstGroups;
        this.secondGroups = secondGroups;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Clear any old values
        firstGroups.clear();
        // Both lists are rebuilt from scratch on every confirm.
        secondGroups.clear();
        // Collect the groups selected in the spinners into the two lists
        if (dialog.spinnerGroup11.getSelectedItemPosition() > 0) {
            // More than the "default, do not show" group
            GroupItem group = dialog.groupAdapter.getItem(
                    dialog.spinnerGroup11.getSelectedItemPosition());
            // Level 1 for the first set of spinners; the second set uses level 2.
            firstGroups.add(new GroupItem(group.value, group.name, 1));
        }

        if (dialog.spinnerGroup12.getSelectedItemPosition() > 0) {
            // More than the "default, do not show" group
            GroupItem group = dialog.groupAdapter.getItem(
                    dialog.spinnerGroup12.getSelectedItemPosition());
            firstGroups.add(new GroupItem(group.value, group.name, 1));
        }

        if (dialog.spinnerGroup13.getSelectedItemPosition() > 0) {
            // More than the "default, do not show" group
            GroupItem group = dialog.groupAdapter.getItem(
                    dialog.spinnerGroup13.getSelectedItemPosition());
            firstGroups.add(new GroupItem(group.value, group.name, 1));
        }

        if (dialog.spinnerGroup21.getSelectedItemPosition() > 0) {
            // More than the "default, do not show" group
            GroupItem group = dialog.groupAdapter.getItem(
                    dialog.spinnerGroup21.getSelectedItemPosition());
            secondGroups.add(new GroupItem(group.value, group.name, 2));
        }

        if (dialog.spinnerGroup22.getSelectedItemPosition() > 0) {
            // More than the "default, do not show" group
            GroupItem group = dialog.groupAdapter.getItem(
                    dialog.spinnerGroup22.getSelectedItemPosition());
            secondGroups.add(new GroupItem(group.value, group.name, 2));
        }

        if (dialog.spinnerGroup23.getSelectedItemPosition() > 0) {
            // More than the "default, do not show" group
            GroupItem group = dialog.groupAdapter.getItem(
                    dialog.spinnerGroup23.getSelectedItemPosition());
            secondGroups.add(new GroupItem(group.value, group.name, 2));
        }

        // Finally, persist the update to preferences
        dialog.saveItems(preferences, firstGroups.joinValues(), 1);
        // Both levels are saved even when empty, so cleared selections are stored too.
        dialog.saveItems(preferences, secondGroups.joinValues(), 2);

        // Optionally, invoke a listener event so the listening
        // activity can respond to it.
        if (dialog.confirmListener != null) {
            Bundle args = new Bundle();
            // Tells the listener to move on to the next step.
            args.putBoolean("showNext", true);
            // Invoke our callback, passing the value
            dialog.confirmListener.onDialogAction(dialogInterface, args);
        }
        // Dismiss the dialog
        dialog.getDialog().dismiss();
    }
}
