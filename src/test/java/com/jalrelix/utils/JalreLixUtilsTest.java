/*
 * Checks the static helpers of JalreLixUtils under Robolectric against the stub ad SDK. Each test
 * drives the static calls on a fresh resumed activity. It judges the result from Android log
 * lines, counted by exact text, and from the latest alert dialog. Shows are queued on the main
 * looper, so adShown idles it before looking.
 */
package com.jalrelix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JalreLixUtilsTest
{
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already taken
     * through create, start and resume. Lifecycle tests drive this controller.
     */
    private final ActivityController<JalreLixUtils> controller = Robolectric.buildActivity(JalreLixUtils.class).setup();
    private final JalreLixUtils activity = controller.get();

    private static int logged(String msg)
    {
        // Counting rather than checking presence lets a test see repeats, such as two DISMISSED
        // lines after two ads. The match is on the whole message, under any tag.
        return (int) ShadowLog.getLogs().stream().filter(l -> l.msg.equals(msg)).count();
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog adShown()
    {
        // Runs any queued show first. A dismissed dialog counts as no ad, since getLatestDialog
        // still returns it after dismissal.
        idle();
        AlertDialog ad = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return ad != null && ad.isShowing() ? ad : null;
    }

    private static AlertDialog showAd(String location)
    {
        JalreLixUtils.ChartBoost_Init("app", "sig");
        JalreLixUtils.ads_Chartboost_showInterstitial(location);
        return adShown();
    }

    @Test
    public void theLauncherStartsTheActivityAndItsNativeLibrary()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(JalreLixUtils.class.getName(), launch.getComponent().getClassName());

        // Setup runs the QtActivity stub's onCreate, which loads the library named in the manifest
        // meta-data, so a missing name or library fails here. qt_adVisible only has to not throw.
        assertTrue(Robolectric.buildActivity(JalreLixUtils.class, launch).setup().get().isResumed());
        JalreLixUtils.qt_adVisible();
    }

    @Test
    public void initCachesTheDefaultInterstitialAndMoreApps()
    {
        JalreLixUtils.ChartBoost_Init("app", "sig");
        assertEquals(1, logged("INTERSTITIAL 'Default' CACHED"));
        assertEquals(1, logged("MORE APPS CACHED"));
    }

    @Test
    public void cacheFromTheGameThreadRunsAfterInit() throws InterruptedException
    {
        // Both calls come from a thread other than the main one. The check follows idle(), so the
        // cache may reach the log by way of the main looper.
        Thread game = new Thread(() -> {
            JalreLixUtils.ChartBoost_Init("app", "sig");
            JalreLixUtils.ChartBoost_cacheLocation("Level 1");
        });
        game.start();
        game.join();
        idle();
        assertEquals(1, logged("INTERSTITIAL 'Level 1' CACHED"));
    }

    @Test
    public void callsBeforeInitAreIgnored()
    {
        JalreLixUtils.ChartBoost_cacheLocation("Level 1");
        JalreLixUtils.ads_Chartboost_showInterstitial("Level 1");
        assertNull(adShown());
        assertEquals(0, logged("INTERSTITIAL 'Level 1' CACHED"));
    }

    @Test
    public void aShownAdIsDisplayedOverTheActivity()
    {
        AlertDialog ad = showAd("Level 1");
        assertEquals("Level 1", ((TextView) ad.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, logged("INTERSTITIAL 'Level 1' SHOWN"));
    }

    @Test
    public void closingOrClickingTheAdDismissesItAndCachesItsLocationAgain()
    {
        // In the stub, Close reports didClose and then didDismiss, and Android dismisses the
        // dialog on any button click. The delegate is expected to cache the location again.
        showAd("Level 1").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(adShown());
        assertEquals(1, logged("INSTERSTITIAL 'Level 1' CLOSED"));
        assertEquals(1, logged("INTERSTITIAL 'Level 1' DISMISSED"));
        assertEquals(1, logged("INTERSTITIAL 'Level 1' CACHED"));

        // Open reports didClick instead of didClose. Logs add up within a test, so DISMISSED is
        // now 2.
        showAd("Level 1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(adShown());
        assertEquals(1, logged("DID CLICK INTERSTITIAL 'Level 1'"));
        assertEquals(2, logged("INTERSTITIAL 'Level 1' DISMISSED"));
    }

    @Test
    public void hideRefusesAnAdNotYetDisplayedAndLeavesOneOnScreen()
    {
        JalreLixUtils.ChartBoost_Init("app", "sig");
        JalreLixUtils.ads_Chartboost_showInterstitial("Level 1");
        // The show is still queued when hide runs, and the test expects it never to display.
        JalreLixUtils.ads_Chartboost_hideInterstitial();
        assertNull(adShown());

        showAd("Level 2");
        JalreLixUtils.ads_Chartboost_hideInterstitial();
        assertTrue(adShown() != null);
    }

    @Test
    public void backClosesAnAdOnScreenOrElseFinishesTheActivity()
    {
        showAd("Level 1");
        // The stub's onBackPressed dismisses the dialog and reports a close. With no ad it returns
        // false, and the second press is expected to finish the activity.
        activity.onBackPressed();
        assertNull(adShown());
        assertEquals(1, logged("INSTERSTITIAL 'Level 1' CLOSED"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopAfterInitStopsTheSdkAndStartRestartsIt()
    {
        JalreLixUtils.ChartBoost_Init("app", "sig");
        // The stub's onStop clears its started flag, so the queued show returns without a dialog.
        // restart runs onStart, which is expected to set the flag again.
        controller.pause().stop();
        JalreLixUtils.ads_Chartboost_showInterstitial("Level 1");
        assertNull(adShown());

        controller.restart().resume();
        JalreLixUtils.ads_Chartboost_showInterstitial("Level 1");
        assertTrue(adShown() != null);
    }

    @Test
    public void getImeiGivesTheDeviceIdOrElseAndroidId()
    {
        Context context = RuntimeEnvironment.getApplication();
        // No device id is set yet, so the Android id is expected. Calling getIMEI also sets
        // ready_for_debug_msgs to 1.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        assertEquals("android-id", JalreLixUtils.getIMEI());
        assertEquals(1, activity.ready_for_debug_msgs);

        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", JalreLixUtils.getIMEI());
    }

    @Test
    public void logMessagesReachTheAndroidLogBeforeAndAfterTheGameIsReady()
    {
        JalreLixUtils.ChartBoost_Init("app", "sig");
        JalreLixUtils.getIMEI();
        JalreLixUtils.ChartBoost_Init("app", "sig");
        assertEquals(2, logged("ChartBoost_Init"));
    }
}
