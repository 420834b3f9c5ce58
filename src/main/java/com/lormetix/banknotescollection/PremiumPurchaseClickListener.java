/*
 * Handles the premium button of the consent dialog: it may start an in-app purchase through the
 * Main activity's billing, then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.view.View;

class PremiumPurchaseClickListener implements View.OnClickListener {
    final ConsentDialogFragment dialogFragment;
    final AppSettings settings;
    final Context context;

    PremiumPurchaseClickListener(ConsentDialogFragment dialogFragment, AppSettings settings,
                                 Context context) {
        this.dialogFragment = dialogFragment;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A purchase starts only when showHints is on and billing reports nothing purchased yet;
        // otherwise the click just closes the dialog.
        if (settings.showHints) {
            if (!((Main) context).billing.isPurchased()) {
                ((Main) context).billing.purchase(((Main) context), "com.example.bnc_premium", 103,
                        ((Main) context).purchaseListener, "");
            }
        }
        // The context must be a Main instance, since it is cast to reach billing and
        // purchaseListener.
        dialogFragment.getDialog().dismiss();
    }
}
