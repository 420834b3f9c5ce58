/*
 * Dialog fragment that shows countries from the database in a cursor-backed list and reports the
 * user's choice through listener fields, which the caller sets before showing it. onCreateDialog
 * builds the alert, its buttons and the adapter. onStart wires the "New" button and starts or
 * restarts the country loader with a callbacks object bound to this fragment. The "New" button
 * opens a country edit dialog. setupFilterPrefs forces this picker's loader to reload and flags
 * other tables' loaders through the shared reloadFlags selection.
 */
package com.lormetix.banknotescollection;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.ItemSelection;

public class CountryPickerFragment  extends SmallScreenDialog
{
	/**
	 * Set in onCreateDialog. The loader id and setupFilterPrefs both depend on it, so dialog
	 * creation must run first.
	 */
	DatabaseManager dbHelper;
	/**
	 * Built with a null cursor, so the list shows the empty view until a cursor is supplied to the
	 * adapter.
	 */
	android.support.v4.widget.CursorAdapter	adapter;
	/** Gets the picked row as "country". */
	DialogDismissListener resultListener;
	/** Set: the dialog offers "clear", which runs this. */
	ActionCallback clearListener;
	/** Gets an empty "country" from the "all rows" button. */
	DialogButtonListener actionListener;
	/** Offers the "New" button, which adds a country to the list. */
	boolean allowNew = true;

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		super.onCreateDialog(savedInstanceState);

        dbHelper = DatabaseManager.getInstance(getActivity());

	    // Диалог

		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated with a null parent because the dialog view has no parent yet, which is why the
	    // InflateParams lint warning is suppressed.
	    View view=inflater.inflate(R.layout.catalog, null);
	    
		android.support.v7.app.AlertDialog.Builder alert= new android.support.v7.app.AlertDialog.Builder(getActivity());

		alert.setTitle(R.string.text_coin_country);
		alert.setView(view);
	    // Cancel only closes the dialog and reports nothing.
	    alert.setNegativeButton(android.R.string.cancel, null);
	    // showAllRows takes precedence. When it is set, the positive button is "all rows" even if
	    // clearListener is also set, so the clear button appears only when showAllRows is false.
	    if (showAllRows)
	    {
		    alert.setPositiveButton(R.string.all_rows, new CountryDialogOkListener(this));
	    }
	    else if (clearListener != null)
	    {
		    alert.setPositiveButton(R.string.clear_filter, new DismissDialogListener(this));
	    }
	    
	    if ( allowNew )
	    {
		    // No listener is given here. The click handler is attached in onStart through
		    // getButton; this replaces the dialog's default handling, so a click does not
		    // auto-dismiss the dialog.
		    alert.setNeutralButton(R.string.menu_new, null);
	    }

	    // The loader id is the country table code plus 100; for example, code 3 gives loader id
	    // 103. setupFilterPrefs uses the same +100 offset for other tables' loaders.
	    loaderId=dbHelper.findTable("country").getCode()+100;

		// Соединяем данные с адаптером
		String[] from = new String[] {"_id", "name", "description" };
		int[] to = new int[] { R.id.textId, R.id.textName, R.id.textDescription };
		adapter = new android.support.v4.widget.SimpleCursorAdapter(getActivity(), R.layout.text_2row_view, null, from, to, 0);

		// Настраиваем список
		ListView listContent = (ListView)view.findViewById(android.R.id.list);
		// The empty view is added to the list's parent so that ListView can switch between it and
		// the list depending on the adapter's contents.
		View emptyView = inflater.inflate(R.layout.empty_list, null);
        ((ViewGroup)listContent.getParent()).addView(
        		emptyView, 
        		new LinearLayout.LayoutParams(
        				LinearLayout.LayoutParams.MATCH_PARENT,
        				LinearLayout.LayoutParams.MATCH_PARENT ) );
		listContent.setEmptyView(emptyView);
		listContent.setAdapter(adapter);
		listContent.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listContent.setTextFilterEnabled(true);

		// The click listener gets this fragment so it can use the fragment's listener fields.
		listContent.setOnItemClickListener(new CountryItemClickListener3(this));

		return alert.create();
	}

	/**
	 * Reloads this picker's list and marks dependent loaders (munit, mint, country, coin) for
	 * reload; called once a new country is saved.
	 */
	final void setupFilterPrefs()
	{
        // Precondition: onStart must already have called initLoader for loaderId, otherwise there
        // is no loader here to force.
        getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();

		// Each table's plain code and its code plus 100 are flagged for reload. Country gets only
		// its +100 flag, because its loader is forced above, and coin gets only its plain code.
		reloadFlags.setSelected(dbHelper.getTableCode("munit"), true);
		reloadFlags.setSelected(dbHelper.getTableCode("munit")+100, true);
		
		reloadFlags.setSelected(dbHelper.getTableCode("mint"), true);
		reloadFlags.setSelected(dbHelper.getTableCode("mint")+100, true);

		reloadFlags.setSelected(dbHelper.getTableCode("country")+100, true);
		
		reloadFlags.setSelected(dbHelper.getTableCode("coin"), true);
	}

	@Override
	public void onStart()
	{ 
		super.onStart();
    
		if (allowNew) 
		{
			((android.support.v7.app.AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ShowDialogListener(this)); 
		}
	    
		CountryLoaderCallbacks callback=new CountryLoaderCallbacks(this);

		android.support.v4.app.LoaderManager loaderManager=getActivity().getSupportLoaderManager();
		loaderManager.initLoader(loaderId, null, callback);

        // Adds an entry for this loader id to reloadFlags. If that id is already flagged, the flag
        // is cleared and the loader is restarted so it picks up changed data.
        reloadFlags.add(new ItemSelection(loaderId));
        if ( reloadFlags.isSelected(loaderId) ) 
        {
        	reloadFlags.setSelected(loaderId, false);
        	loaderManager.restartLoader(loaderId, null, callback);
        }
	}

	final void showEditRowDialog()
	{
		// The edit dialog starts from a blank CountryItem, and its result goes to a
		// CountrySelectListener2 bound to this picker.
		CountryEditDialogFragment frag=CountryEditDialogFragment.newInstance(new CountryItem());
		frag.resultListener = new CountrySelectListener2(this);
		frag.show(getActivity().getSupportFragmentManager(), "edit_row");
	}
}
