/*
 * Multi-select dialog of metals. loadMetals builds SQL from the metal table's base query,
 * optionally limited to metals used by coins. It reads each row into a MetalItem and pre-checks
 * those whose ids appear in metalFilter. setMetalFilter and setAlbumFilter must be called before
 * onCreateDialog, which loads the list. MetalAdapter shows each item with a checkbox, and
 * MetalCheckedListener writes check changes back into the items in the fragment's metals list.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.TextListHelper;

public class MetalPickerFragment extends BaseDialogFragment
{
	/**
	 * Filled in onCreateDialog and shared with the adapter, so checkbox changes land in these same
	 * objects.
	 */
	List<MetalItem> metals;
	/** Gets the checked metals ("metal") and their ids ("selected") on OK. */
	public DialogActionListener listener;
	/** Runs on the "all rows" button, which clears the selection. */
	public DialogButtonListener clearListener;
	private String metalFilter="";
	/**
	 * -1 means no limit, 0 limits the list to metals used by any coin, and a positive id limits it
	 * to metals of coins in that album.
	 */
	private long albumId=-1;
	
	private List<MetalItem> loadMetals()
	{
		DatabaseManager dbHelper = DatabaseManager.getInstance(getActivity());
		String sql = dbHelper.findTable("metal").getBaseQuery();

		if ( albumId >= 0 )
		{
			sql+=" WHERE A1._id IN (select distinct A2.metal from coin A2";
			// With albumId 5 the clause becomes WHERE A1._id IN (select distinct A2.metal from
			// coin A2 where A2.album=5); with 0 the inner where is left out.
			if (albumId > 0) { sql+=" where A2.album=" + String.valueOf(albumId) + ")"; }
			else { sql+=")"; }
		}

		sql+=" ORDER BY "+dbHelper.findTable("metal").getOrderClause();
		List<MetalItem> metals = new ArrayList<>();

		// Parsed once before the row loop. Each row is then compared against every filter id until
		// it finds a match.
		Long[] filterIds = TextListHelper.toLongArray(TextListHelper.split(metalFilter));

		// The read runs inside a transaction, and the finally block ends it even if the query or a
		// row conversion throws.
		dbHelper.beginTransaction();
		try
		{
			Cursor cursor = dbHelper.rawQuery(sql);
			// When moveToFirst returns false there are no rows, and the method returns an empty
			// list.
			if (cursor.moveToFirst()) 
			{
				do 
				{
					MetalItem item = new MetalItem(cursor);

					for (Long filterId : filterIds) 
					{
						if (filterId.longValue() == item.id)
						{
							item.selected=true;
							break;
						}
					}

					metals.add(item);
				} 
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		finally
		{
			dbHelper.endTransaction();
		}
		
		return metals;
	}
	
	/**
	 * Has an effect only if set before onCreateDialog calls loadMetals.
	 */
	public void setMetalFilter(String filter)
	{
		metalFilter=filter;
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Диалог

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view=inflater.inflate(R.layout.catalog, null);
	    
		android.support.v7.app.AlertDialog.Builder alert= new android.support.v7.app.AlertDialog.Builder(getActivity());

		alert.setTitle(R.string.text_coin_metal);
		alert.setView(view);
	    
	    // The "all rows" positive button appears only when showAllRows is set; the neutral OK
	    // button is always added.
	    if (showAllRows) { alert.setPositiveButton(R.string.all_rows, new MetalSelectListener(this)); }

	    alert.setNeutralButton(android.R.string.ok, new MetalSelectClickListener(this));		

		// Adapter
		metals=loadMetals();
		// metals is reloaded from the database each time the dialog is created, so the checks
		// reset to those listed in metalFilter.
		MetalAdapter adapter = new MetalAdapter(getActivity(), metals);
		
		ListView listContent = (ListView)view.findViewById(android.R.id.list);

		listContent.setAdapter(adapter);
        // Rows must not take focus, so that clicks on a row that contains a checkbox still reach
        // the item click listener.
        listContent.setItemsCanFocus(false);
        listContent.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listContent.setOnItemClickListener(new MetalItemClickListener(this));

		return alert.create();
	}
	
    /**
     * Array adapter over the fragment's metals list that reuses row views through a
     * CatalogRowHolder kept in the view tag.
     */
    class MetalAdapter extends ArrayAdapter<MetalItem>
    {

    	private final Context context;

    	MetalAdapter(Context context, List<MetalItem> items)
		{
    		// Resource id 0 is passed because getView inflates the row layout itself.
    		super(context, 0, items);
    		this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{ 
			MetalItem item = getItem(position);

			// A new row gets its holder and a single checkbox listener. A recycled row keeps both
			// and only has its checkbox tag pointed at the current item.
			if (convertView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.metals_row_view, parent, false);
			
				CatalogRowHolder holder = new CatalogRowHolder();
				holder.idText = (TextView) convertView.findViewById(R.id.metalId);
				holder.nameText = (TextView) convertView.findViewById(R.id.metalName);
				holder.subText = (TextView) convertView.findViewById(R.id.metalShortName);

				holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
				holder.checkBox.setOnCheckedChangeListener(new MetalCheckedListener(this, holder));

				convertView.setTag(holder);
				holder.checkBox.setTag(item);
			}
			else
			{
				((CatalogRowHolder) convertView.getTag()).checkBox.setTag(item);
			}
	
			// The tag is updated before setChecked below because setChecked can fire
			// MetalCheckedListener, which writes into whichever item the tag holds. With the tag
			// already set, the item's own value is written back to it.
			CatalogRowHolder holder = (CatalogRowHolder) convertView.getTag();
			if (holder!=null)
			{
				holder.idText.setText(String.valueOf(item.id));
				holder.nameText.setText(item.name);
				holder.subText.setText(item.shortName);
				holder.checkBox.setChecked( item.selected );
			}
		
			return convertView;
		}

    }

	/**
	 * Like setMetalFilter, this must be called before the dialog is created.
	 */
	public void setAlbumFilter(long id)
	{
		albumId=id;
	}

}
