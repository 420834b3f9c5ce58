/*
 * Dialog action callback that ignores the result bundle and starts StatActivity from the fragment
 * held by the owning StatViewOpenListener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;

class OpenStatListener implements DialogActionListener
{
	final StatViewOpenListener owner;
	
	OpenStatListener(StatViewOpenListener listener)
	{
		owner=listener;
	}
	
	@Override
	public void onDialogAction(DialogInterface dt, Bundle result)
	{
        Intent intent = new Intent(owner.fragment.getActivity(), StatActivity.class);
        owner.fragment.startActivity(intent);
	}
}
