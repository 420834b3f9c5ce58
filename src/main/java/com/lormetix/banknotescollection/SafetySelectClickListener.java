/*
 * On the picker's select button, collects the selected SafetyItems of the dialog's list into a
 * result bundle for its listener, then dismisses the dialog. fragment.safeties is walked twice:
 * once to count selected entries for the array size, then to copy them in list order while joining
 * their ids with commas.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Fire select action with selected items as Bundle for safety picker dialog
 */
class SafetySelectClickListener implements DialogInterface.OnClickListener {
    final SafetyPickerDialog fragment;

    SafetySelectClickListener(SafetyPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener no bundle is built, though the dialog is still dismissed.
        if (fragment.listener != null) {
            int selectedCount = 0;
            SafetyItem newSelectedItem = null;
            StringBuilder selectedText = new StringBuilder();
            Bundle returnBundle = new Bundle();
            SafetyItem[] returnItems;

            for (SafetyItem i : fragment.safeties) {
                if (i.selected) {
                    selectedCount++;
                }
            }

            // Sized by the first pass, so the copy loop depends on the selection staying unchanged
            // between passes.
            returnItems = new SafetyItem[selectedCount];
            int ridx = 0;

            // fill return safety list with selected values
            for (int i = 0; i < fragment.safeties.size(); i++) {
                newSelectedItem = fragment.safeties.get(i);
                if (newSelectedItem.selected) {
                    // copy data and increment return array pointer
                    returnItems[ridx] = new SafetyItem();
                    returnItems[ridx].copyFrom(newSelectedItem);
                    ridx++;
                    // Each id is preceded by a comma: ids 2 and 9 give ",2,9", which becomes "2,9"
                    // below.
                    selectedText.append(",");
                    selectedText.append(newSelectedItem.id);
                }
            }

            String stext = selectedText.toString();

            // An empty selection sends an empty string and an empty array.
            if (!stext.isEmpty()) {
                stext = stext.substring(1);
            }

            returnBundle.putParcelableArray("safety", returnItems);
            returnBundle.putString("selected", stext);
            fragment.listener.onDialogAction(dialog, returnBundle);
        }

        // close picker
        fragment.getDialog().dismiss();
    }
}
