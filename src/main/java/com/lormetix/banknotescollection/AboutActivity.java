/*
 * Shows the About screen. It first applies the saved language, theme and orientation, then fills
 * in the installed version name. It links six app icons to addresses built from one shared base
 * resource, and hooks the rate, licences, privacy and other-apps buttons to their listeners. The
 * toolbar's home item closes the screen.
 */
package com.lormetix.banknotescollection;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ImageUtils;

public class AboutActivity extends android.support.v7.app.AppCompatActivity {

    /* package */ final void showRateDialog() {
        // Package-private, so classes in this package can open the dialog. The arguments are
        // attached before show() because a fragment's arguments cannot be changed once it has been
        // added.
        RateAppDialog dialog = new RateAppDialog();
        Bundle args = new Bundle();
        args.putBoolean("quit", false);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "rate_app_dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language, theme and orientation are applied before setContentView, which inflates the
        // layout, so the views are created under these settings.
        AppSettings settings = AppSettings.getInstance();
        settings.syncLanguage(this);
        settings.applyTheme(this);
        AppUtils.setOrientationMode(this, settings.orientationMode);
        setContentView(R.layout.about_activity_view);
        String title = getResources().getString(R.string.about);
        AppSettings.setupToolbar(this, title, "", false);
        // display apps version
        try {
            // Reads this app's own package info; flag 0 requests no extra package data, since only
            // versionName is used.
            String version = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.versionEditText)).setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager cannot find this app's own package; the version
            // field is then set to an empty string.
            e.printStackTrace();
            ((TextView) findViewById(R.id.versionEditText)).setText("");
        }

        // The thanks text is visible only while hints are turned off; while hints are on it is
        // GONE and takes no layout space.
        findViewById(R.id.thanksText).setVisibility(
            settings.showHints ? View.GONE : View.VISIBLE
        );
        ((TextView) findViewById(R.id.webSiteTextView)).setMovementMethod(LinkMovementMethod.getInstance());
        // set icons for the other apps
        String applicationLink = getResources().getString(R.string.apps_url);
        // Reused for each of the six icons. Each link is the apps_url base followed by that app's
        // own appN_url suffix.
        String link;
        ImageView image = findViewById(R.id.app1);
        // Each icon is loaded from the path "ad/" followed by that app's appN resource string.
        ImageUtils.setImageOrDownload(this, true, 0, "",
            image, "ad/" + getResources().getString(R.string.app1),
            0, 0
        );
        link = applicationLink + getResources().getString(R.string.app1_url);
        // Each icon gets a new listener holding its own link, because the link variable is
        // overwritten for the next icon.
        image.setOnClickListener(new AboutLinkClickListener(this, link));
        image = findViewById(R.id.app2);
        ImageUtils.setImageOrDownload(this, true, 0, "",
                image, "ad/" + getResources().getString(R.string.app2),
                0, 0
        );
        link = applicationLink + getResources().getString(R.string.app2_url);
        image.setOnClickListener(new AboutLinkListener(this, link));
        image = findViewById(R.id.app3);
        ImageUtils.setImageOrDownload(this, true, 0, "",
                image, "ad/" + getResources().getString(R.string.app3),
                0, 0
        );
        link = applicationLink + getResources().getString(R.string.app3_url);
        image.setOnClickListener(new AboutLinkClickListener2(this, link));
        image = findViewById(R.id.app4);
        ImageUtils.setImageOrDownload(this, true, 0, "",
                image, "ad/" + getResources().getString(R.string.app4),
                0, 0
        );
        link = applicationLink + getResources().getString(R.string.app4_url);
        image.setOnClickListener(new AboutLinkOpenListener(this, link));
        image = findViewById(R.id.app5);
        ImageUtils.setImageOrDownload(this, true, 0, "",
                image, "ad/" + getResources().getString(R.string.app5),
                0, 0
        );
        link = applicationLink + getResources().getString(R.string.app5_url);
        image.setOnClickListener(new AboutLinkClickListener3(this, link));
        image = findViewById(R.id.app6);
        ImageUtils.setImageOrDownload(this, true, 0, "",
                image, "ad/" + getResources().getString(R.string.app6),
                0, 0
        );
        link = applicationLink + getResources().getString(R.string.app6_url);
        image.setOnClickListener(new AboutLinkTapListener(this, link));

        ((Button) findViewById(R.id.rateBtn)).setOnClickListener(new AboutActivityClickListener(this));

        ((Button) findViewById(R.id.otherLib)).setOnClickListener(new OpenLicencesListener(this));
        ((Button) findViewById(R.id.privacy)).setOnClickListener(new PrivacyPolicyClickListener2(this));
        ((Button) findViewById(R.id.otherApps)).setOnClickListener(new AllAppsClickListener(this));
    }

    /**
     * Only the toolbar's home (up) item is handled here: it finishes the activity and returns true
     * to consume the event. Every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {
        switch (aItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(aItem);
    }
}
