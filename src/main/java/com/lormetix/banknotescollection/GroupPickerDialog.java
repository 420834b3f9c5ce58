package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

/**
 * First step of the statistics: up to three first-level and three second-level groupings, each
 * picked from the coin table's group items. Position 0 of every spinner means no group. OK saves
 * them as the statGroup1 and statGroup2 preferences (GroupSaveListener).
 */
public class GroupPickerDialog extends BaseDialogFragment {
    public DialogActionListener confirmListener;

    ArrayAdapter<GroupItem> groupAdapter;
    Spinner spinnerGroup11;
    Spinner spinnerGroup12;
    Spinner spinnerGroup13;
    Spinner spinnerGroup21;
    Spinner spinnerGroup22;
    Spinner spinnerGroup23;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.stat_group_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.stat_group_title);
        builder.setView(view);

        // The default preferences hold statGroup1 and statGroup2; they are read here and written
        // by saveItems.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The "coin" table must be registered and must be a CoinTable, or this cast fails.
        CoinTable coinTable = (CoinTable) DatabaseManager.getInstance(getActivity()).findTable("coin");
        GroupItemList groups = coinTable.createGroupItems();
        // One adapter backs all six spinners, so every spinner offers the same items at the same
        // positions, and one index means the same group everywhere.
        groupAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, groups.getItems());
        groupAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        spinnerGroup11 = (Spinner) view.findViewById(R.id.spinnerGroup11);
        spinnerGroup12 = (Spinner) view.findViewById(R.id.spinnerGroup12);
        spinnerGroup13 = (Spinner) view.findViewById(R.id.spinnerGroup13);
        spinnerGroup21 = (Spinner) view.findViewById(R.id.spinnerGroup21);
        spinnerGroup22 = (Spinner) view.findViewById(R.id.spinnerGroup22);
        spinnerGroup23 = (Spinner) view.findViewById(R.id.spinnerGroup23);

        // The saved groups of each level are shown again in their spinners, in saved order.
        GroupItemList saved = new GroupItemList();
        // The same list is parsed twice; this relies on parseList replacing the earlier items, so
        // level 2 never sees level-1 groups.
        saved.parseList(preferences.getString("statGroup1", ""));
        selectSaved(groups, saved, spinnerGroup11, spinnerGroup12, spinnerGroup13);
        saved.parseList(preferences.getString("statGroup2", ""));
        selectSaved(groups, saved, spinnerGroup21, spinnerGroup22, spinnerGroup23);

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok,
                new GroupSaveListener(this, new GroupItemList(), new GroupItemList(), preferences));
        return builder.create();
    }

    /**
     * Binds the adapter to the three spinners of a level and selects the saved groups; a saved
     * value no longer offered leaves its spinner on "no group".
     */
    private void selectSaved(GroupItemList groups, GroupItemList saved, Spinner... spinners) {
        // The i-th saved group goes to the i-th spinner of the level; spinners past the end of the
        // saved list get position 0.
        for (int i = 0; i < spinners.length; i++) {
            spinners[i].setAdapter(groupAdapter);
            // An index of 0 or below falls back to 0 ("no group"). Example: with two saved groups,
            // spinners 1 and 2 get their groups and spinner 3 gets 0.
            int position = (i < saved.size()) ? groups.indexOfValue(saved.get(i).value) : 0;
            spinners[i].setSelection(position > 0 ? position : 0);
        }
    }

    /**
     * Saves the comma-joined group values of one level (1 or 2) to its preference.
     */
    void saveItems(SharedPreferences preferences, String values, int level) {
        SharedPreferences.Editor editor = preferences.edit();
        // Any level other than 1 writes statGroup2.
        editor.putString(level == 1 ? "statGroup1" : "statGroup2", values);
        // apply writes to disk in the background; the new value can be read from the preferences
        // at once.
        editor.apply();
    }
}
