/*
 * Opens ConsentMoreDialogFragment on top of the consent dialog when the learn-more text is tapped.
 * The stored context is cast to FragmentActivity to reach its fragment manager, so it must be one.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

class ConsentLearnMoreClickListener implements View.OnClickListener {

    final ConsentDialogFragment owner;
    final Context context;

    ConsentLearnMoreClickListener(final ConsentDialogFragment owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Show more info
        ConsentMoreDialogFragment fragment = new ConsentMoreDialogFragment();
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                "consent_query_more_view");
    }
}
