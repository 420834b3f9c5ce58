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

	/**
	 * Opens the mint picker for the country of the coin being edited, with listeners that update
	 * the clicked view.
	 */
	public void onClick(View v)
	{
		MintFilterDialog edit = new MintFilterDialog();
		edit.setCancelable(false);
		Bundle data=new Bundle();
		data.putParcelable("country", activity.coin.country);
		edit.setArguments(data);
		edit.listener = new CountryPickedListener2(this, v);
		edit.filterListener = new MintButtonUpdater(this, v);
		edit.show(activity.getSupportFragmentManager(), "get_mint_view");
	}

}
