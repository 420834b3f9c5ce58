/*
 * Copies the value and label of the choice picked in one row's spinner into that row's entry of
 * the fragment's selected choices, which onDialogClosed later saves.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ItemChooseFragment.ChoiceRowAdapter adapter;
    final int position;

    ChoiceItemSelectedListener(ItemChooseFragment.ChoiceRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * choiceIndex indexes allChoices, the list behind every row spinner; position is the row index
     * fixed when this listener was made.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int choiceIndex, long id) {
        // update selected item values
        adapter.fragment.selectedChoices.get(position).value = adapter.fragment.allChoices.get(choiceIndex).value;
        adapter.fragment.selectedChoices.get(position).label = adapter.fragment.allChoices.get(choiceIndex).label;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
