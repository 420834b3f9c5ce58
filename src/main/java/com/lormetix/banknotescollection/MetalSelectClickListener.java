/*
 * On the picker's select button, gathers the selected MetalItems of the fragment's list into a
 * result bundle for the fragment's listener, then dismisses the dialog. A first pass over
 * fragment.metals counts selected entries to size the array; a second copies them in list order
 * and builds the comma-joined id string.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Fire select action with selected items as Bundle for metal picker dialog
 */
class MetalSelectClickListener implements DialogInterface.OnClickListener {
    final MetalPickerFragment fragment;

    MetalSelectClickListener(MetalPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener nothing is built, but the dialog is still dismissed.
        if (fragment.listener != null) {
            int selectedCount = 0;
            MetalItem newSelectedItem = null;
            StringBuilder selectedText = new StringBuilder();
            Bundle returnBundle = new Bundle();
            MetalItem[] returnMetals;

            for (MetalItem metal : fragment.metals) {
                if (metal.selected) {
                    selectedCount++;
                }
            }

            // The array is exactly selectedCount long, so the second pass relies on the same
            // entries still being selected.
            returnMetals = new MetalItem[selectedCount];
            int ridx = 0;

            // fill return metals list with selected values
            for (int i = 0; i < fragment.metals.size(); i++) {
                newSelectedItem = fragment.metals.get(i);
                if (newSelectedItem.selected) {
                    // copy data and increment return array pointer
                    returnMetals[ridx] = new MetalItem();
                    returnMetals[ridx].copyFrom(newSelectedItem);
                    ridx++;
                    // A comma goes before each id: ids 3 and 7 give ",3,7", trimmed below to
                    // "3,7".
                    selectedText.append(",");
                    selectedText.append(newSelectedItem.id);
                }
            }

            String stext = selectedText.toString();

            // With nothing selected the string stays empty and is sent with an empty array.
            if (!stext.isEmpty()) {
                stext = stext.substring(1);
            }

            returnBundle.putParcelableArray("metal", returnMetals);
            returnBundle.putString("selected", stext);
            fragment.listener.onDialogAction(dialog, returnBundle);
        }

        // close picker
        fragment.getDialog().dismiss();
    }
}
