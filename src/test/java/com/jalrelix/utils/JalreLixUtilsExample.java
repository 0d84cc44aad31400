/*
 * Runs one scripted session under Robolectric and prints results instead of asserting them. It
 * gives the telephony shadow a device id, calls the static helpers in the order the game would
 * (init, cache, show), and idles the main looper so the queued show runs. It then reads the dialog
 * and presses back.
 */
package com.jalrelix.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: Android launches the activity, then the game's C++ calls its static helpers. */
@RunWith(RobolectricTestRunner.class)
public class JalreLixUtilsExample
{
    @Test
    public void run()
    {
        JalreLixUtils activity = Robolectric.buildActivity(JalreLixUtils.class).setup().get();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        System.out.println("device id: " + JalreLixUtils.getIMEI());
        JalreLixUtils.ChartBoost_Init("example-app-id", "example-signature");
        JalreLixUtils.ChartBoost_cacheLocation("Level 1");
        JalreLixUtils.ads_Chartboost_showInterstitial("Level 1");
        // The stub posts the show to the main looper, so without this idle no dialog exists yet
        // and getLatestDialog below gives null.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog ad = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("ad on screen: " + ad.isShowing()
                + ", at location: " + ((TextView) ad.findViewById(android.R.id.message)).getText());
        // Back is expected to dismiss the displayed ad, so the last line should print false.
        activity.onBackPressed();
        System.out.println("after back, ad on screen: " + ad.isShowing());
    }
}
