/*
 * Row click handler that uses the clicked row's adapter id as the album key, loads that album from
 * the "album" table and passes it to the owner fragment's listener.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener3 implements AdapterView.OnItemClickListener
{
	final AlbumFragment owner;

	CatalogItemClickListener3(AlbumFragment c)
	{
		owner=c;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		AlbumStore table=(AlbumStore)owner.db.findTable("album");
		AlbumItem item = table.loadAlbum(owner.db, id);
        owner.listener.onAlbumClicked(item);
	}
}
