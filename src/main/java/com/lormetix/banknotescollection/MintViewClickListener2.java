/*
 * Click handler on the coin form's mint field. It opens a MintFilterDialog for the coin's current
 * country, with two callbacks bound to this listener and the clicked view.
 */
package com.lormetix.banknotescollection;

import android.os.Bundle;
import android.view.View;

class MintViewClickListener2 implements View.OnClickListener
{
	final CoinEditFormActivity activity;

	MintViewClickListener2(CoinEditFormActivity c)
	{
		activity=c;
	}

	public void onClick(View v)
	{
		MintFilterDialog dialog = new MintFilterDialog();
		// Not cancelable, so back or an outside touch will not close it.
		dialog.setCancelable(false);
		Bundle data=new Bundle();
		data.putParcelable("country", activity.coin.country);
		dialog.setArguments(data);
		dialog.listener = new CountryPickedListener2(this, v);
		dialog.filterListener = new MintButtonUpdater(this, v);
		dialog.show(activity.getSupportFragmentManager(), "get_mint_view");
	}

}
