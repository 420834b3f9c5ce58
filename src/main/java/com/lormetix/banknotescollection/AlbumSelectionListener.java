package com.lormetix.banknotescollection;

/**
 * Listener with no behaviour; the callbacks ignore their arguments.
 */
final class AlbumSelectionListener implements AlbumFragment.AlbumActionListener
{
	@Override
	public void onAlbumClicked(AlbumItem item)
	{

	}

	@Override
	public void onAlbumAction(AlbumItem item, int operation, Long[] coins)
	{

	}

	@Override
	public void onLookupDataChanged(AlbumItem item, int operation, Long[] ids)
	{
	}

}
