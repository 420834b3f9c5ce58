/*
 * Builds a dialog that asks the user to rate the app, with a rating bar whose changes go to
 * RatingChangeListener. The caller uses the "quit" argument to decide whether an exit button
 * appears next to Cancel.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;

public class RateAppDialog extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Activity activity = getActivity();

        // Arguments must be set before the dialog is shown. A missing "quit" key reads as false,
        // which means no exit button.
        Bundle args = getArguments();
        boolean needQuit = args.getBoolean("quit");

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rate_app_layout, null);

        TextView ratingText = (TextView) view.findViewById(R.id.ratingText);
        // rate_it is formatted with the app name as its argument.
        ratingText.setText(getString(R.string.rate_it, getString(R.string.app_name)));

        RatingBar bar = (RatingBar) view.findViewById(R.id.ratingBar);
        bar.setOnRatingBarChangeListener(new RatingChangeListener(this, activity));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        builder.setNegativeButton(android.R.string.cancel, null);
        if (needQuit) {
            builder.setPositiveButton(R.string.exit_title, new ExitOnClickListener(this));
        }

        return builder.create();
    }
}
