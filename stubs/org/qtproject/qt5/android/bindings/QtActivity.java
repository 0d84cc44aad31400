package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for Qt for Android's QtActivity. Qt's loader cannot be had here; this does the one part
 * of it that the game needs: load the game's native library that the activity's
 * android.app.lib_name meta-data names. No Ministro and no Qt libraries.
 */
public class QtActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // Only loads the library; Qt's QtActivity also starts the application's main.
            System.loadLibrary(info.metaData.getString("android.app.lib_name"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
