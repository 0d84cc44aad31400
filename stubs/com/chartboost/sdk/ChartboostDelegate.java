/*
 * Callbacks by which the ad SDK asks before requesting or showing ads, and reports outcomes.
 */
package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost SDK's delegate (no registry serves that SDK): the callbacks that
 * AdChartBoost overrides.
 */
public interface ChartboostDelegate
{
    boolean shouldRequestInterstitialsInFirstSession();
    boolean shouldDisplayInterstitial(String location);
    boolean shouldRequestInterstitial(String location);
    void didCacheInterstitial(String location);
    void didFailToLoadInterstitial(String location);
    void didDismissInterstitial(String location);
    void didCloseInterstitial(String location);
    void didClickInterstitial(String location);
    void didShowInterstitial(String location);
    void didFailToLoadUrl(String url);
    boolean shouldDisplayLoadingViewForMoreApps();
    boolean shouldRequestMoreApps();
    boolean shouldDisplayMoreApps();
    void didFailToLoadMoreApps();
    void didCacheMoreApps();
    void didDismissMoreApps();
    void didCloseMoreApps();
    void didClickMoreApps();
    void didShowMoreApps();
}
