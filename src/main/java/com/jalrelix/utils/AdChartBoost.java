package com.jalrelix.utils;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

/**
 * Wraps the shared Chartboost object for one activity. onCreate must run before any other method,
 * since it sets m_instance and cb and every later call goes through them.
 */
public class AdChartBoost
{
	private Chartboost cb;
	private String CB_appID = "";
	private String CB_appSignature = "";
	static public AdChartBoost m_instance = null;
	Activity parent;
	static public Boolean ads_allowed = false;

	void SGLog(String tag,String msg)
	{
		if(parent != null)
		{
			((JalreLixUtils)parent).SGLog(tag,msg);
		}
	}
	String TAG = "CHARTBOOST:";
	public AdChartBoost()
	{
		parent = null;
	}

	public void cacheLocation(String location)
	{
		SGLog("Chartboost","Cache location");
		cb.cacheInterstitial(location);
	}

	public void initChartBoost(Activity activity, String appID, String signature)
	{
		SGLog("ChartBoost","InitChartBoost");

		CB_appID = appID;
		CB_appSignature = signature;

		// SGLog and the delegate callbacks cast parent to JalreLixUtils, so activity must be one or
		// a ClassCastException follows.
		m_instance.parent = activity;

		// Configure Chartboost
	    m_instance.cb.onCreate(m_instance.parent, CB_appID, CB_appSignature, chartBoostDelegate);
	    // The SDK is started again here, as onStart is called before this method and before the SDK
	    // has its app and delegate; onStart restarts it after a stop.
	    m_instance.cb.onStart(activity);
	    m_instance.cb.startSession();

	    // Cache ads ahead of showing them
		m_instance.cb.cacheInterstitial();
		m_instance.cb.cacheMoreApps();
	}
	public void onCreate(Activity activity)
	{
		SGLog("ChartBoost","onCreate");
		// Every other method reaches the SDK through m_instance, so the last AdChartBoost to run
		// onCreate wins.
		m_instance = this;
		parent = activity;
		cb = Chartboost.sharedChartboost();
	}
	public void show(String location)
	{
		// Set before the show request so that shouldDisplayInterstitial, which returns this flag,
		// lets the ad through.
		ads_allowed = true;
		SGLog("ChartBoost","show location");
		m_instance.cb.showInterstitial(location);
	}
	public void hide()
	{
		// Only clears the flag; an ad already on screen stays until the user closes it, and later
		// display checks are refused.
		ads_allowed = false;
	}
	public Boolean onBackPressed()
	{
		// True means the SDK consumed the back press, so the caller must not also run its own back
		// handling.
		return m_instance.cb.onBackPressed();
	}

	public void onStart(Activity activity)
	{
		SGLog("ChartBoost","onStart");
		m_instance.cb.onStart(activity);
	}
	public void onStop(Activity activity)
	{
		// onStart starts the SDK again when the activity returns.
		m_instance.cb.onStop(activity);
	}
	public void onDestroy(Activity activity)
	{
		m_instance.cb.onDestroy(activity);
	}

	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate()
	{
	    /*
	     * Chartboost delegate methods
	     */


	    /*
	     * shouldRequestInterstitialsInFirstSession
	     *
	     * Whether interstitials may be requested in the first user session.
	     */
	    @Override
	    public boolean shouldRequestInterstitialsInFirstSession()
	    {
	        return true;
	    }

	    /*
	     * shouldDisplayInterstitial
	     *
	     * An interstitial is only displayed while ads are allowed (set by show/hide).
	     */
	    @Override
	    public boolean shouldDisplayInterstitial(String location)
	    {
	        SGLog(TAG,"SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
	        // Static and shared by all instances; false by default, so nothing is displayed until
	        // show is called.
	        return ads_allowed;
	    }

	    /*
	     * shouldRequestInterstitial
	     *
	     * Interstitials are always allowed to be requested.
	     */
	    @Override
	    public boolean shouldRequestInterstitial(String location)
	    {
	        SGLog(TAG,"SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
	        return true;
	    }

	    /*
	     * didCacheInterstitial
	     *
	     * Passes in the location name that has successfully been cached.
	     */
	    @Override
	    public void didCacheInterstitial(String location)
	    {
	        SGLog(TAG,"INTERSTITIAL '" + location + "' CACHED");
	    }

	    /*
	     * didFailToLoadInterstitial
	     *
	     * This is called when an interstitial has failed to load.
	     */
	    @Override
	    public void didFailToLoadInterstitial(String location)
	    {
	    	((JalreLixUtils)m_instance.parent).qt_adLoadFailed();
	    	SGLog(TAG,"INTERSTITIAL '" + location + "' REQUEST FAILED");
	    }

	    /*
	     * didDismissInterstitial
	     *
	     * This is called when an interstitial is dismissed
	     */
	    @Override
	    public void didDismissInterstitial(String location)
	    {
	    	((JalreLixUtils)m_instance.parent).qt_adDismissed();
			// Re-caches the same location after each dismissal so the next show has an ad ready.
			cb.cacheInterstitial(location);
	    	SGLog(TAG,"INTERSTITIAL '" + location + "' DISMISSED");
	    }

	    /*
	     * didCloseInterstitial
	     *
	     * This is called when an interstitial is closed
	     */
	    @Override
	    public void didCloseInterstitial(String location)
	    {
	    	((JalreLixUtils)m_instance.parent).qt_adClosed();
	        SGLog(TAG,"INSTERSTITIAL '" + location + "' CLOSED");
	    }

	    /*
	     * didClickInterstitial
	     *
	     * This is called when an interstitial is clicked.
	     */
	    @Override
	    public void didClickInterstitial(String location) {
	    	((JalreLixUtils)m_instance.parent).qt_adClicked();
	        SGLog(TAG,"DID CLICK INTERSTITIAL '" + location + "'");
	    }

	    /*
	     * didShowInterstitial
	     *
	     * This is called when an interstitial has been successfully shown.
	     */
	    @Override
	    public void didShowInterstitial(String location)
	    {
	    	((JalreLixUtils)m_instance.parent).qt_adVisible();
	        SGLog(TAG,"INTERSTITIAL '" + location + "' SHOWN");
	    }

	    /*
	     * More Apps delegate methods
	     */

	    /*
	     * didFailToLoadUrl
	     *
	     * This is called when the API fails to load an Url
	     */
	    @Override
	    public void didFailToLoadUrl(String url)
	    {
	        SGLog(TAG,"URL '" + url + "' REQUEST FAILED");
	    }

	    /*
	     * shouldDisplayLoadingViewForMoreApps
	     *
	     * Show the loading indicator while the More Apps page is loaded.
	     */
	    @Override
	    public boolean shouldDisplayLoadingViewForMoreApps()
	    {
	        return true;
	    }

	    /*
	     * shouldRequestMoreApps
	     *
	     * Allow More Apps to be requested.
	     */
	    @Override
	    public boolean shouldRequestMoreApps()
	    {
	        return true;
	    }

	    /*
	     * shouldDisplayMoreApps
	     *
	     * Allow More Apps to be shown.
	     */
	    @Override
	    public boolean shouldDisplayMoreApps()
	    {
	        SGLog(TAG,"SHOULD DISPLAY MORE APPS?");
	        return true;
	    }

	    /*
	     * didFailToLoadMoreApps
	     *
	     * This is called when a More Apps request fails.
	     */
	    @Override
	    public void didFailToLoadMoreApps()
	    {
	        SGLog(TAG,"MORE APPS REQUEST FAILED");
	    }

	    /*
	     * didCacheMoreApps
	     *
	     * This is called when More Apps has been cached.
	     */
	    @Override
	    public void didCacheMoreApps()
	    {
	        SGLog(TAG,"MORE APPS CACHED");
	    }

	    /*
	     * didDismissMoreApps
	     *
	     * This is called when the More Apps view is dismissed.
	     */
	    @Override
	    public void didDismissMoreApps()
	    {
	        SGLog(TAG,"MORE APPS DISMISSED");
	    }

	    /*
	     * didCloseMoreApps
	     *
	     * This is called when the More Apps view is closed.
	     */
	    @Override
	    public void didCloseMoreApps()
	    {
	        SGLog(TAG,"MORE APPS CLOSED");
	    }

	    /*
	     * didClickMoreApps
	     *
	     * This is called when More Apps is clicked.
	     */
	    @Override
	    public void didClickMoreApps()
	    {
	        SGLog(TAG,"MORE APPS CLICKED");
	    }

	    /*
	     * didShowMoreApps
	     *
	     * This is called when the More Apps view is shown.
	     */
	    @Override
	    public void didShowMoreApps()
	    {
	        SGLog(TAG,"MORE APPS SHOWED");
	    }
	};
}
