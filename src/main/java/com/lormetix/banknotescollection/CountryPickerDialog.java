/*
 * Shows a checkable list of countries in an alert dialog, read from the database each time the
 * dialog is built. loadCountries starts from the country table's base query, narrows it by
 * albumId, and sets flagged on each country whose id appears in selectedIds. CountryAdapter then
 * draws each row with its id, name, description and check box. setSelectedIds and setAlbumId only
 * take effect if they are called before onCreateDialog. The OK button and the optional "all rows"
 * button are handled by listener classes that hold this fragment.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerDialog extends BaseDialogFragment {

	/**
	 * Filled in onCreateDialog and handed to the adapter as its list of rows.
	 */
	List<CountryItem> countries;
	/** Gets the checked countries ("country") and their ids ("selected") on OK. */
	public DialogActionListener okListener;
	/** Runs on the "all rows" button, which clears the selection. */
	public DialogButtonListener clearListener;
	private String selectedIds = "";
	private long albumId = -1;  /* -1 - display all countries, 0 - countries used in all albums, >0 countries used in selected album */
	
	public void setSelectedIds(String selectedIds) {
		this.selectedIds = selectedIds;
	}
	
	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}
	
	/**
	 * Binds CountryItem entries to two-line check box rows. The check state is read from each
	 * item's flagged field.
	 */
	class CountryAdapter extends ArrayAdapter<CountryItem> {
		
		private final Context context;
	    
	    CountryAdapter(Context context, List<CountryItem> items) {
	        super(context, 0, items);     
	        this.context = context;
	    }
	    
		@Override
		public View getView(int position, View row, ViewGroup parent) {
			CountryItem item = getItem(position);
			
			// A new row gets its holder and check listener once. A recycled row keeps both and
			// only re-tags its check box with the current item, so the listener acts on the
			// country now shown.
			if (row == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				row = inflater.inflate(R.layout.text_checkbox_2row_view, parent, false);
				
				CatalogRowHolder holder = new CatalogRowHolder();
				holder.idText = (TextView) row.findViewById(R.id.textId);
				holder.nameText = (TextView) row.findViewById(R.id.textName);
				holder.subText = (TextView) row.findViewById(R.id.textDescription);
				holder.checkBox = (CheckBox) row.findViewById(R.id.check);
				holder.checkBox.setOnCheckedChangeListener(new CountryCheckListener(this,holder));
				row.setTag(holder);
				holder.checkBox.setTag(item);
			} else {
				CatalogRowHolder holder = (CatalogRowHolder)row.getTag();
				holder.checkBox.setTag(item);
			}
			
			CatalogRowHolder holder = (CatalogRowHolder)row.getTag();
			if (holder != null) {
				holder.idText.setText(String.valueOf(item.id));
				holder.nameText.setText(item.name);
				holder.subText.setText(item.description);
				// Setting the check state can fire the check listener. The tag already points at
				// this row's item by then, so the listener sees the right country.
				holder.checkBox.setChecked(item.flagged);
			}
			return row;
		}	
	}

	private List<CountryItem> loadCountries() {
		DatabaseManager dbMan = DatabaseManager.getInstance(getActivity());
		String sql = dbMan.findTable("country").getBaseQuery();
		
		// For example, albumId 5 appends " WHERE A1._id IN (select distinct A2.country from coin
		// A2 where A2.album=5)". albumId 0 appends the same clause without the inner where.
		if (albumId>=0) {
			sql += " WHERE A1._id IN (select distinct A2.country from coin A2";
			if (albumId>0)
				sql += " where A2.album="+String.valueOf(albumId) + ")";
			else
				sql += ")";
		}		
		sql += " ORDER BY " + dbMan.findTable("country").getOrderClause();
		
		List<CountryItem> result = new ArrayList<CountryItem>();
		
		// Parses the stored selection into ids. Each loaded country is compared against them, and
		// the inner loop stops at the first match.
		Long[] checked = TextListHelper.toLongArray(TextListHelper.split(selectedIds));
		
		// The read runs inside a transaction, and the finally block always ends it, even if the
		// query throws.
		dbMan.beginTransaction();
		try {
			Cursor c = dbMan.rawQuery(sql);
			if (c.moveToFirst()) {
				do {
					CountryItem item = new CountryItem(c);
					for (Long l : checked)
						if (l==item.id) {
							item.flagged = true;
							break;
						}					
					result.add(item);				 
				} while (c.moveToNext());
			}
			c.close();
		} finally {
			dbMan.endTransaction();
		}	    	
		return result;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    View catalogView = inflater.inflate(R.layout.catalog, null);
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle(R.string.text_coin_country);
	    builder.setView(catalogView);
	    
	    // The neutral "all rows" button is added only when showAllRows is set.
	    if (showAllRows)
	    	builder.setNeutralButton(R.string.all_rows, new CountrySelectionConfirmListener(this));
	    builder.setPositiveButton(android.R.string.ok, new CountrySelectionListener(this));
	    
	    // Countries load on the calling thread every time the dialog is created.
	    countries = loadCountries();
        CountryAdapter adapter = new CountryAdapter(getActivity(),countries);
        ListView mainListView = (ListView) catalogView.findViewById( android.R.id.list );

        mainListView.setAdapter( adapter );
        mainListView.setItemsCanFocus(false);
        // The ListView keeps no choice state of its own: checks come from the items' flagged
        // fields, and row clicks go to CountryItemClickListener2.
        mainListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mainListView.setOnItemClickListener( new CountryItemClickListener2(this) );

        return builder.create();
    }

}
