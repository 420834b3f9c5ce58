/*
 * Checks how Main's start depends on the ad consent status and on test purchases registered with
 * BillingHelper. Each test sets that state before startMain. Resetting ConsentInformation brings
 * back the consent question, and a purchase of com.example.bnc_premium with an empty payload makes
 * the app paid. Helpers read the consent dialog fragment after idling, report whether the drawer's
 * buy item is visible, and restart Main by tearing down the current controller, so that state kept
 * across starts can be observed.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.view.View;

import billing.iab.util.BillingHelper;
import billing.iab.util.Purchase;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Banner ads, the EU ad consent question and the premium purchase, from Main's start.
 */
public class AdsConsentPurchaseTest extends AppTestBase {

    /**
     * This is the process-wide instance, so reset and setConsentStatus here change what Main sees
     * on its next start.
     */
    private static ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    private DialogFragment consentDialog() {
        idle();
        // Returns null when no fragment has that tag; the tests use this to assert that the
        // question was not asked.
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("consent_query_view");
    }

    private boolean buyShown() {
        return ((NavigationView) controller.get().findViewById(R.id.navigation_view)).getMenu()
                .findItem(R.id.drawer_buy).isVisible();
    }

    /** Starts Main anew, as the launcher does after the app was closed. */
    private Main restartMain() {
        // The old activity is destroyed before a new one is built, and startMain replaces the
        // controller field, so later helpers act on the new Main.
        controller.pause().stop().destroy();
        return startMain();
    }

    @Test
    public void consentAskedOnceLearnMoreAndNoStoresNonPersonalized() {
        consent().reset();
        startMain();
        DialogFragment dialog = consentDialog();
        assertTrue(dialog.getDialog().isShowing());
        // The learn-more dialog opens on top of the consent dialog, whose No button is still
        // clicked afterwards.
        dialog.getDialog().findViewById(R.id.tv_learn_more).performClick();
        idle();
        assertTrue(((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("consent_query_more_view")).getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.btn_consent_no).performClick();
        idle();
        // After dismissal getDialog may be null, so either a null or a hidden dialog passes.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent().getConsentStatus());
        // Non-personalized consent is stored, so a fresh start must not ask again.
        restartMain();
        assertNull(consentDialog());
    }

    @Test
    public void settingsResetConsentAsksAgain() {
        SettingsTest.drawer(startMain(), R.id.drawer_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        idle();
        ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("Settings"))
                .findPreference("reset_ads_button").performClick();
        // The reset preference asks for confirmation; its positive button sets the status back to
        // unknown.
        SettingsTest.press(lastDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConsentStatus.UNKNOWN, consent().getConsentStatus());
        restartMain();
        assertTrue(consentDialog().getDialog().isShowing());
    }

    @Test
    public void unpaidAdFailsAndHidesPurchaseStaysUnpaid() {
        Main main = startMain();
        assertTrue(main.adView.isLoading());
        // The loop advances the main looper clock one second at a time and sleeps so background
        // work can run. It stops after 100 rounds, so a load that never ends fails the assertion
        // below instead of hanging.
        for (int i = 0; i < 100 && main.adView.isLoading(); i++) {
            idleFor(1000);
            sleep(100);
        }
        assertFalse(main.adView.isLoading());
        assertEquals(View.GONE, main.adView.getVisibility());

        assertTrue(buyShown());
        // Tapping buy without a registered purchase leaves the app unpaid: hints stay on, the buy
        // item stays, and About keeps its thanks text hidden.
        SettingsTest.drawer(main, R.id.drawer_buy);
        assertTrue(AppSettings.getInstance().showHints);
        assertTrue(buyShown());
        assertEquals(View.GONE, AboutTest.openAbout(main).findViewById(R.id.thanksText).getVisibility());
    }

    @Test
    public void paidHasNoConsentNoAdNoBuyAndIsThanked() {
        consent().reset();
        // The purchase is registered before startMain so the check made on start finds it.
        BillingHelper.addTestPurchase(new Purchase("com.example.bnc_premium", ""));
        Main main = startMain();
        assertNull(consentDialog());
        assertFalse(main.adView.isLoading());
        assertEquals(View.GONE, main.adView.getVisibility());
        assertFalse(buyShown());
        assertEquals(View.VISIBLE, AboutTest.openAbout(main).findViewById(R.id.thanksText).getVisibility());
    }

    @Test
    public void purchaseWithOtherPayloadOrProductStaysUnpaid() {
        // Neither purchase counts: the first has the product of the paid test but a non-empty
        // payload, and the second has another product id.
        BillingHelper.addTestPurchase(new Purchase("com.example.bnc_premium", "someone else's"));
        BillingHelper.addTestPurchase(new Purchase("com.lormetix.bnc_premium", ""));
        startMain();
        assertTrue(AppSettings.getInstance().showHints);
        assertTrue(buyShown());
    }
}
