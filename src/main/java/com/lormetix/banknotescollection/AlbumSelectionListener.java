package com.lormetix.banknotescollection;

/**
 * Listener with no behaviour; both callbacks ignore their arguments.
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

}
