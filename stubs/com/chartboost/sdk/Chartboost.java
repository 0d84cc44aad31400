package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Chartboost ad SDK (no registry serves it; an ad service is not rebuilt). No
 * network and no ads: caching only asks the delegate, and an interstitial is a plain dialog over
 * the activity that shows its location, with "Open" (a click) and "Close", displayed only while the
 * SDK is started (from onStart to onStop).
 */
public class Chartboost
{
    private static final Chartboost shared = new Chartboost();

    private Activity activity;
    private ChartboostDelegate delegate;
    private AlertDialog ad;
    private String adLocation;
    private boolean started;

    public static Chartboost sharedChartboost()
    {
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate)
    {
        this.activity = activity;
        this.delegate = delegate;
        ad = null;
    }

    public void onStart(Activity activity)
    {
        started = true;
    }

    public void startSession()
    {
    }

    public void onStop(Activity activity)
    {
        started = false;
    }

    public void onDestroy(Activity activity)
    {
    }

    public void cacheInterstitial()
    {
        cacheInterstitial("Default");
    }

    public void cacheInterstitial(String location)
    {
        // Reports the ad cached at once with no request; the Chartboost SDK downloads it first and
        // may call didFailToLoadInterstitial.
        if (delegate.shouldRequestInterstitial(location)) {
            delegate.didCacheInterstitial(location);
        }
    }

    public void cacheMoreApps()
    {
        if (delegate.shouldRequestMoreApps()) {
            delegate.didCacheMoreApps();
        }
    }

    /** The ad is displayed once it is ready: later, on the main looper. */
    public void showInterstitial(final String location)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!started || !delegate.shouldDisplayInterstitial(location)) {
                    return;
                }
                DialogInterface.OnClickListener button = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        endAd(which == DialogInterface.BUTTON_POSITIVE);
                    }
                };
                adLocation = location;
                ad = new AlertDialog.Builder(activity)
                        .setTitle("Ad")
                        .setMessage(location)
                        .setPositiveButton("Open", button)
                        .setNegativeButton("Close", button)
                        .show();
                delegate.didShowInterstitial(location);
            }
        });
    }

    public boolean onBackPressed()
    {
        if (ad == null) {
            return false;
        }
        ad.dismiss();
        endAd(false);
        return true;
    }

    private void endAd(boolean clicked)
    {
        ad = null;
        if (clicked) {
            delegate.didClickInterstitial(adLocation);
        } else {
            delegate.didCloseInterstitial(adLocation);
        }
        delegate.didDismissInterstitial(adLocation);
    }
}
