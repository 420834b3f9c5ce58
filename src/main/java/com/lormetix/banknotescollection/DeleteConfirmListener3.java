/*
 * Keeps the details of one pending delete confirmation. When the dialog's action fires, it runs a
 * MintDeleteTask on the stored ids and passes itself to the task, so the task can reach owner,
 * names, values and mode through these fields.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;

import com.lormetix.common.DialogActionListener;

class DeleteConfirmListener3 implements DialogActionListener {
	final MunitListFragment owner;
	final boolean isAll;
	final String[] names;
	final String[] values;
	final Long[] ids;
	final ActionMode mode;

	DeleteConfirmListener3(MunitListFragment owner, boolean isAll, String[] names, String[] values, Long[] ids, ActionMode mode) {
		this.owner = owner;
		this.isAll = isAll;
		this.names = names;
		this.values = values;
		this.ids = ids;
		this.mode = mode;
	}

	@Override
	public void onDialogAction(DialogInterface dialog, Bundle data) {
		// The task gets this listener rather than its fields, so every field must already be set
		// when the dialog fires.
		MintDeleteTask task = new MintDeleteTask(this);
		task.execute(ids);
	}
}
