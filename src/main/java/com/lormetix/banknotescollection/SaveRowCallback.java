/*
 * Turns the grade form's fields into ContentValues and hands them to SaveSafetyTask. The callback
 * itself goes to the task, which reaches the fragment and the action mode through it.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

/**
 * Reads the condition grade form and starts a background save; a positive id updates and any
 * other value inserts.
 */
class SaveRowCallback implements DialogActionListener {
    final SafetyListFragment owner;
    final FormDialogFragment form;
    final ActionMode actionMode;

    SaveRowCallback(SafetyListFragment owner, FormDialogFragment form, ActionMode actionMode) {
        this.owner = owner;
        this.form = form;
        this.actionMode = actionMode;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // The form keeps the id as text. A new row carries "0", so parseLong gives 0, no _id is
        // put, and the insert assigns the key.
        long rowId = Long.parseLong(form.getValueFor("_id"));
        ContentValues values = new ContentValues();
        values.put("name", form.getValueFor("name"));
        values.put("name_long", form.getValueFor("name_long"));
        if (rowId > 0) {
            values.put("_id", rowId);
        }

        new SaveSafetyTask(this, rowId, dialog).execute(values);
    }
}
