/*
 * Shows a checkable list of rarities in an alert dialog. loadRarities takes the items from a
 * RarityCatalog and, when albumId is 0 or more, keeps only rarities found on coins through a
 * distinct query. It sets selected on each rarity whose id appears in selectedIds, and
 * RarityAdapter draws the id, name and check box for each row. setSelectedIds and setAlbumId only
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

public class RarityPickerDialog extends BaseDialogFragment {

	/**
	 * Filled in onCreateDialog and handed to the adapter as its list of rows.
	 */
	List<RarityItem> rarities;
	/** Gets the checked rarities ("rarity") and their ids ("selected") on OK. */
	public DialogActionListener okListener;
	/** Runs on the "all rows" button, which clears the selection. */
	public DialogButtonListener clearListener;
	private String selectedIds = "";
	private long albumId = -1;  /* -1 - display all rarities, 0 - rarities used in all albums, >0 rarities used in selected album */
	
	public void setSelectedIds(String selectedIds) {
		this.selectedIds = selectedIds;
	}
	
	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}
	
	/**
	 * Binds RarityItem entries to one-line check box rows. The check state is read from each
	 * item's selected field.
	 */
	class RarityAdapter extends ArrayAdapter<RarityItem> {
		
		private final Context context;
	    
	    RarityAdapter(Context context, List<RarityItem> items) {
	        super(context, 0, items);     
	        this.context = context;
	    }
	    
		@Override
		public View getView(int position, View row, ViewGroup parent) {
			RarityItem item = getItem(position);
			
			// A new row gets its holder and check listener once. A recycled row keeps both and
			// only re-tags its check box with the current item, so the listener acts on the rarity
			// now shown.
			if (row == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				row = inflater.inflate(R.layout.text_checkbox_row_view, parent, false);
				
				CatalogRowHolder holder = new CatalogRowHolder();
				holder.idText = (TextView) row.findViewById(R.id.textId);
				holder.nameText = (TextView) row.findViewById(R.id.textName);
				holder.checkBox = (CheckBox) row.findViewById(R.id.check);
				holder.checkBox.setOnCheckedChangeListener(new RarityCheckListener(this,holder));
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
				// Setting the check state can fire the check listener. The tag already points at
				// this row's item by then, so the listener sees the right rarity.
				holder.checkBox.setChecked(item.selected);
			}
			return row;
		}	
	}

	private List<RarityItem> loadRarities() {
		RarityCatalog rarCat = new RarityCatalog(getActivity());
		List<RarityItem> fltr = null;
		// For example, albumId 3 runs "select distinct A2.rarity from coin A2 where A2.album=3".
		// albumId 0 drops the where clause and gathers rarities from all coins.
		if (albumId>=0) {
			// Display rarities bounded to coins added to specified album (using subquery)
			DatabaseManager dbMan = DatabaseManager.getInstance(getActivity());
			String sql = "select distinct A2.rarity from coin A2";			
			if (albumId>0)
				sql += " where A2.album="+String.valueOf(albumId);
			List<Long> rarIds = new ArrayList<Long>();
			Cursor c = dbMan.rawQuery(sql);
			if (c.moveToFirst()) {
				do {
					// Column 0 is the only selected column, the rarity id of each distinct coin
					// rarity.
					rarIds.add(DatabaseManager.getLongAt(c, 0));
				} while(c.moveToNext());
			}
			c.close();
			fltr = rarCat.filterRarities(rarIds);
			
		} else
			fltr = rarCat.getItems();
		
		// Parses the stored selection into ids and marks each matching rarity. The inner loop
		// stops at the first match.
		Long[] checked = TextListHelper.toLongArray(TextListHelper.split(selectedIds));
		for (RarityItem ri : fltr) 
			for (Long l : checked)
				if (l==ri.id) {
					 ri.selected = true;
					 break;
				}
		return fltr;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {       
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    View catalogView = inflater.inflate(R.layout.catalog, null);
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle(R.string.text_coin_rarity);
	    builder.setView(catalogView);
	    
	    // The neutral "all rows" button is added only when showAllRows is set.
	    if (showAllRows)
	    	builder.setNeutralButton(R.string.all_rows, new RarityConfirmListener(this));
	    builder.setPositiveButton(android.R.string.ok, new RaritySelectionListener(this));
	    
	    // Rarities load on the calling thread every time the dialog is created.
	    rarities = loadRarities();
        RarityAdapter adapter = new RarityAdapter(getActivity(),rarities);
        ListView mainListView = (ListView) catalogView.findViewById( android.R.id.list );

        mainListView.setAdapter( adapter );
        mainListView.setItemsCanFocus(false);
        // The ListView keeps no choice state of its own: checks come from the items' selected
        // fields, and row clicks go to RarityItemClickListener.
        mainListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mainListView.setOnItemClickListener( new RarityItemClickListener(this) );

        return builder.create();
    }
}
