/*
 * Opens the app-list address held in a string resource in whichever app handles a view intent,
 * whenever the attached view is clicked.
 */
package com.lormetix.banknotescollection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AllAppsClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AllAppsClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The address is read from resources on each click, so it follows the strings for the
        // current configuration.
        final Uri address = Uri.parse(activity.getResources().getString(R.string.all_apps_url));
        final Intent openlink = new Intent(Intent.ACTION_VIEW, address);
        activity.startActivity(openlink);
    }
}
