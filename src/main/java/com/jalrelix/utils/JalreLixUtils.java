/*
 * Qt-hosted Android activity whose static methods let native code set up, cache, show and hide
 * Chartboost interstitials and fetch a device identifier, with ad events going back through the
 * native qt_ callbacks. The constructor stores the activity in the static m_instance, which every
 * static method uses; m_chartboost holds the ad wrapper. Ad calls after ChartBoost_Init do nothing
 * until chartboost_initialized is 1, and SDK work is posted to the UI thread. Lifecycle overrides
 * and back presses are passed to the wrapper once it exists.
 */
package com.jalrelix.utils;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtActivity;

public class JalreLixUtils extends QtActivity
{
    void SGLog(String tag,String msg)
    {
        Log.d(tag, msg);
        // ready_for_debug_msgs becomes 1 only inside getIMEI, so messages logged before that reach
        // logcat alone.
        if(ready_for_debug_msgs == 1)
        {
            qt_debug_msg(tag + " " + msg);
        }
    }
	/**
	 * The static methods dereference this without a check, so calling them before the activity is
	 * constructed throws NullPointerException.
	 */
	public static JalreLixUtils m_instance = null;
    private static AdChartBoost m_chartboost = null;

    public JalreLixUtils()
    {
        m_instance = this;
    }

    static final String TAG = "QT_IAP_DEBUG:";

    /*
        Helper function for Qt
     */
    public static  void ChartBoost_Init(String appID, String signature)
    {
        m_instance.SGLog("SG","ChartBoost_Init");
        m_chartboost = new AdChartBoost();
        if(m_chartboost!= null)
        {
            // Set before the posted runnable runs; show and cache calls are posted too, so they
            // run after it.
            m_instance.chartboost_initialized = 1;
            m_instance.runOnUiThread(new Runnable() {
                public void run() {
                    // onCreate must come first, as it sets the wrapper's static m_instance and its
                    // Chartboost object, which onStart and initChartBoost both read.
                    m_chartboost.onCreate(m_instance);
                    m_chartboost.onStart(m_instance);
                    m_chartboost.initChartBoost(m_instance,appID,signature);
                    }
                });
        }
    }
    public static void ChartBoost_cacheLocation(String location)
    {
        m_instance.SGLog("SG","ChartBoost_cacheLocation");
        if(m_chartboost!= null && m_instance.chartboost_initialized == 1)
        {
            m_instance.runOnUiThread(new Runnable() {
                public void run() {
                    m_chartboost.cacheLocation(location);
                }
            });
        }
    }
    private static native void qt_AndroidSecureID(String token);
    private static native void qt_debug_msg(String msg);
    private static native void qt_errorMsg(String msg);
    public static native void qt_adDismissed();
    public static native void qt_adClosed();
    public static native void qt_adClicked();
    public static native void qt_adVisible();
    public static native void qt_adLoadFailed();

    public static String getIMEI()
    {
        // Calling this also turns on forwarding of SGLog messages to native code.
        m_instance.ready_for_debug_msgs = 1;

        String result = null;
        TelephonyManager tm = (TelephonyManager) m_instance.getSystemService(Context.TELEPHONY_SERVICE);
        if(tm !=null)
        {
            result = tm.getDeviceId();
        }
        // If there is no telephony service, or it returns null or an empty ID, the secure
        // ANDROID_ID setting is used instead.
        if(result == null || result.length() == 0)
        {
            result = Settings.Secure.getString(m_instance.getContentResolver(),Settings.Secure.ANDROID_ID);
        }
        return result;
    }

    public static  void ads_Chartboost_showInterstitial(String location)
    {
        m_instance.SGLog(TAG,"JAVA:ads_Chartboost_showInterstitial");
        if(m_chartboost!= null && m_instance.chartboost_initialized == 1)
        {
            m_instance.runOnUiThread(new Runnable() {
                public void run() {
                    m_chartboost.show(location);
                }
            });
        }
    }

    public static  void ads_Chartboost_hideInterstitial()
    {
        m_instance.SGLog(TAG,"JAVA:ads_Chartboost_hideInterstitial");
        if(m_chartboost!= null && m_instance.chartboost_initialized == 1)
        {
            // Runs on the calling thread rather than being posted, and only clears the static
            // ads_allowed flag, so shouldDisplayInterstitial refuses any interstitial the SDK asks
            // about afterwards.
            m_chartboost.hide();
        }
    }

    void complain(String message)
    {
    }
    void alert(String message)
    {
    }
	@Override
	public void onBackPressed()
	{
        m_instance.SGLog(TAG,"JAVA:onBackPressed");
        if(m_chartboost !=null)
        {
            // A true result means the SDK used the press, for example to close an open ad, so the
            // activity's own back handling is skipped.
            if(m_chartboost.onBackPressed() && m_instance.chartboost_initialized == 1)
            {
                return;
            }
        }
        super.onBackPressed();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set to 1 by ChartBoost_Init before its posted SDK setup has actually run.
     */
    private int chartboost_initialized = 0;
    @Override
    protected void onStart()
    {
        super.onStart();
        // Before ChartBoost_Init nothing is forwarded; the first SDK start after setup comes from
        // the init runnable instead.
        if(m_chartboost !=null && m_instance.chartboost_initialized == 1)
        {
            m_chartboost.onStart(this);
        }
    }

    int ready_for_debug_msgs = 0;
    @Override
    protected void onStop()
    {
        super.onStop();
        if(m_chartboost !=null && m_instance.chartboost_initialized == 1)
        {
            m_chartboost.onStop(this);
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(m_chartboost !=null && m_instance.chartboost_initialized == 1)
        {
            m_chartboost.onDestroy(this);
        }

        m_instance.SGLog(TAG, "Destroying helper.");
    }
}
