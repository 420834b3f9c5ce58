/*
 * Drives the About screen and the rating flow from Main's drawer under Robolectric. openAbout
 * clicks the drawer item, checks that Main asked for AboutActivity, and then builds that activity
 * from the recorded intent, because Robolectric records started intents rather than launching
 * them. Other helpers find a showing dialog fragment by its tag, rate through the rate dialog's
 * bar, and search a dialog's view tree for its WebView. The tests cover the version text and app
 * links, what five and two stars lead to, the rating question on Back, and the pages that the
 * changelog and licences dialogs load.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * About, rating, licences and changelog, from Main's drawer.
 */
public class AboutTest extends AppTestBase {

    /** Opens the About screen from Main's drawer. */
    static AboutActivity openAbout(Main main) {
        SettingsTest.drawer(main, R.id.drawer_about);
        // Taking the intent from Main's shadow removes it from the queue, so a later
        // getNextStartedActivity on Main only sees newer intents.
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so its views can be
        // clicked; the idle after it lets posted work run.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        idle();
        return activity;
    }

    /** The dialog fragment shown under a tag, asserted to be showing. */
    private static DialogFragment shown(FragmentActivity activity, String tag) {
        idle();
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The null check turns a missing fragment into an assertion failure that names the tag,
        // instead of a NullPointerException.
        assertTrue(tag + " is showing", f != null && f.getDialog().isShowing());
        return f;
    }

    /** Rates the app in the About screen's rate dialog. */
    private static void rate(AboutActivity about, int stars) {
        about.findViewById(R.id.rateBtn).performClick();
        // The bar belongs to the dialog tagged rate_app_dialog; the idle below runs the work the
        // rating posts, so its effects (a started intent, a stored flag or an info dialog) are
        // only visible afterwards.
        RatingBar bar = (RatingBar) shown(about, "rate_app_dialog").getDialog().findViewById(R.id.ratingBar);
        bar.setRating(stars);
        idle();
    }

    /** The page view of a dialog. */
    private static WebView webView(View v) {
        // Depth-first search: the view itself if it is a WebView, else the first WebView among the
        // children in order, else null. The instanceof check in the loop condition ends it at once
        // for a leaf view.
        if (v instanceof WebView)
            return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null)
                return w;
        }
        return null;
    }

    @Test
    public void aboutShowsVersionAndOpensAppLinks() {
        AboutActivity about = openAbout(startMain());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionEditText)).getText().toString());
        about.findViewById(R.id.app6).performClick();
        // The opened link is the apps base string followed directly by the app's own suffix
        // string, with nothing between them.
        assertEquals(about.getString(R.string.apps_url) + about.getString(R.string.app6_url),
                shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void fiveStarsOpenStoreAndAreStored() {
        Main main = startMain();
        AboutActivity about = openAbout(main);
        rate(about, 5);
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://app-maker.example/apps/banknotes.html", store.getDataString());
        // A five-star rating stores true under the default preference key rated.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(about).getBoolean("rated", false));
        // once rated, Back leaves Main without asking again
        main.onBackPressed();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rate_app_dialog"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void twoStarsSendMailOrThankWithoutMailApp() {
        AboutActivity about = openAbout(startMain());
        rate(about, 2);
        // With no app registered for mailto, a low rating starts nothing and shows the dialog
        // tagged info; dismissing it leaves the screen clear for the second rating.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        shown(about, "info").dismiss();

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        // A resolver registered for this exact SENDTO mailto intent makes the package manager
        // report a mail app, which switches the two-star path to sending mail.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, android.net.Uri.fromParts("mailto", "support@mail.example", null)), mailApp);
        rate(about, 2);
        Intent sent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto", sent.getData().getScheme());
        assertEquals("support@mail.example", sent.getData().getSchemeSpecificPart());
        assertEquals("** Banknotes Collection", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backInMainAsksForRatingWithExit() {
        Main main = startMain();
        main.onBackPressed();
        DialogFragment rateDialog = shown(main, "rate_app_dialog");
        // On Main's first Back with nothing rated, the rate dialog shows; its positive button
        // finishes Main.
        SettingsTest.press(rateDialog.getDialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void licencesAndChangelogShowTheirPages() throws Exception {
        Main main = startMain();
        SettingsTest.drawer(main, R.id.drawer_changelog);
        // The changelog dialog's WebView lies somewhere under the window's decor view, so the
        // recursive search is used instead of an id.
        WebView changes = webView(shown(main, "new_version").getDialog().getWindow().getDecorView());
        assertEquals("file:///android_asset/changelog.html", shadowOf(changes).getLastLoadedUrl());

        AboutActivity about = openAbout(main);
        about.findViewById(R.id.otherLib).performClick();
        // The licences dialog is shown by About, so it is looked up in About's fragment manager,
        // not in Main's.
        WebView licences = webView(shown(about, "licences").getDialog().getWindow().getDecorView());
        assertEquals("file:///android_asset/licenses.html", shadowOf(licences).getLastLoadedUrl());
    }
}
