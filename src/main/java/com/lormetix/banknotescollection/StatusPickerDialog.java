/*
 * Shows the status table in a dialog list fed by a loader whose id is the status table code plus
 * 100. onCreateDialog sets up the buttons, sets loaderId and attaches an adapter with no cursor;
 * onStart then starts or restarts the loader through StatusLoaderCallbacks, which fill the list.
 * Picking a row, the "all rows" or "clear" button, and the "New" button are each handled by a
 * listener class that receives this dialog. showEditDialog and applyStatusFilter are the steps
 * those listeners use to add a status and refresh the list.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.ItemSelection;

public class StatusPickerDialog extends SmallScreenDialog {
	DatabaseManager db;
	android.support.v4.widget.CursorAdapter adapter;
	/** Gets the picked row as "status". */
	DialogDismissListener selectListener;
	/** Set: the dialog offers "clear", which runs this. */
	ActionCallback buttonUpdater;
	/** Gets an empty "status" from the "all rows" button. */
	DialogButtonListener resetListener;
	/** Offers the "New" button, which adds a status. */
	boolean showNewButton = true;

	final void showEditDialog() {
		// Opens an edit form for a blank StatusItem; StatusDialogListener handles the result.
		StatusEditDialogFragment fragment = StatusEditDialogFragment.newInstance(new StatusItem());
		fragment.resultListener = new StatusDialogListener(this);
		fragment.show(getActivity().getSupportFragmentManager(), "edit_row");
	}

	final void applyStatusFilter() {
		// Reloads the loader at loaderId and flags the status selection, keyed by its table id
		// plus 100, for reload.
		getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();
		reloadFlags.setSelected(db.getTableCode("status") + 100, true);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (showNewButton) {
			((android.support.v7.app.AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ActionClickListener(this));
		}

		StatusLoaderCallbacks callbacks = new StatusLoaderCallbacks(this);
		android.support.v4.app.LoaderManager manager = getActivity().getSupportLoaderManager();
		// initLoader reuses an existing loader with this id instead of reloading it.
		manager.initLoader(loaderId, null, callbacks);

		reloadFlags.add(new ItemSelection(loaderId));

		// A pending reload flag is cleared, and the loader restarts so the list picks up changes.
		if (reloadFlags.isSelected(loaderId)) {
			reloadFlags.setSelected(loaderId, false);
			manager.restartLoader(loaderId, null, callbacks);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);

		db = DatabaseManager.getInstance(getActivity());

		View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.catalog, null);

		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.text_coin_status);
		builder.setView(view);
		builder.setNegativeButton(android.R.string.cancel, null);
		// "All rows" takes the positive slot over "clear", so only one of them is ever shown.
		if (showAllRows) {
			builder.setPositiveButton(R.string.all_rows, new FilterDialogOkListener(this));
		} else if (buttonUpdater != null) {
			builder.setPositiveButton(R.string.clear_filter, new SafetyDialogCancelListener(this));
		}
		if (showNewButton) {
			builder.setNeutralButton(R.string.menu_new, null);
		}

		// Must be set here, because onStart uses it right after the dialog is created.
		loaderId = db.findTable("status").getCode() + 100;

		String[] from = new String[] { "_id", "name" };
		int[] to = new int[] { R.id.textId, R.id.textName };

		// Starts with no cursor; the loader callbacks supply one.
		adapter = new android.support.v4.widget.SimpleCursorAdapter(getActivity(), R.layout.text_row_view, null, from, to, 0);

		ListView listView = (ListView) view.findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new StatusSelectListener(this));

		return builder.create();
	}
}
