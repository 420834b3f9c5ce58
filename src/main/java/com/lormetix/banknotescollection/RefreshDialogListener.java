/*
 * Dialog action callback that reloads the owning coin list, keeping currentId selected, only when
 * the result's "refresh" flag is true; Bundle.getBoolean reads a missing key as false.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class RefreshDialogListener implements DialogActionListener
{
	final CoinListFragment owner;

	RefreshDialogListener(CoinListFragment fragment)
	{
		owner=fragment;
	}

    @Override
    public void onDialogAction(DialogInterface dialogInterface, Bundle result)
    {
		if ( result.getBoolean("refresh") )
		{
			owner.reloadWithSelection(owner.currentId);
		}
    }
}
