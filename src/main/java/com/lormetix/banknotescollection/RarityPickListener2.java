/*
 * Dismiss callback for the rarity picker. It copies the "rarity" item from the result into the
 * coin being edited and shows that rarity's text on the button that opened the picker.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

class RarityPickListener2 implements DialogDismissListener
{
	final RarityViewOpenListener owner;
	final View button;
	
	RarityPickListener2(RarityViewOpenListener owner, View button)
	{
		this.owner=owner;
		this.button=button;
	}
	
	@Override
	public void onDialogDismiss(DialogInterface dialogInterface, Bundle result)
	{
		// The result must contain a "rarity" entry. The value is copied into the coin's existing
		// rarity object through copyFrom instead of replacing the reference.
		owner.activity.coin.rarity.copyFrom((RarityItem)result.getParcelable("rarity"));
        ((Button) button).setText(owner.activity.coin.rarity.toString());
	}
}
