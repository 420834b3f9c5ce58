/*
 * Builds the consent dialog from the eu_consent layout. Three buttons each get their own listener,
 * and all three share this fragment, the AppSettings instance and the activity. A learn-more text,
 * underlined in code, opens a further information dialog. A cancel button with no listener lets
 * the user close the dialog without choosing.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;

// Consent dialog shown to EU user

public class ConsentDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        super.onCreateDialog(savedInstance);
        ContextThemeWrapper context = getActivity();
        // Settings are fetched before the null check, and every button listener below receives
        // this same instance.
        AppSettings settings = AppSettings.getInstance();
        // Returns null when the first getActivity() call is null, before any view is inflated.
        if (context == null)
            return null;
        FragmentActivity activity = getActivity();

        // Initialize layout inflater
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog becomes its container through setView.
        View layout = inflater.inflate(R.layout.eu_consent, null);

        // Build dialog
        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (getActivity());
        builder.setTitle(R.string.app_name);
        Button btnYes = (Button) layout.findViewById(R.id.btn_consent_yes);
        Button btnNo = (Button) layout.findViewById(R.id.btn_consent_no);
        Button btnPay = (Button) layout.findViewById(R.id.btn_pay);
        btnYes.setOnClickListener(new ConsentPersonalizedListener(this, settings, context));
        btnNo.setOnClickListener(new NonPersonalizedConsentClickListener(this, settings, context));
        btnPay.setOnClickListener(new PremiumPurchaseClickListener(this, settings, context));

        // Set learn more button
        TextView tvMore = (TextView) layout.findViewById(R.id.tv_learn_more);
        String text = context.getResources().getString(R.string.consent_learn_more);
        SpannableString content = new SpannableString(text);
        // The span runs from 0 to the string's length, so the whole learn-more text is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvMore.setText(content);
        tvMore.setOnClickListener(new ConsentLearnMoreClickListener(this, context));

        // Display dialog
        builder.setPositiveButton(android.R.string.cancel, null);
        builder.setView(layout);
        return builder.create();
    }
}
