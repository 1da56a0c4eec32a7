/*
 * SdkBridge keeps one shared instance, and only onCreate does any work. It reads the UMENG_APPKEY
 * meta-data from the manifest. It then gives remote config auto-update settings and its XML
 * defaults, runs Umeng's preInit and then init on the huawei channel, and starts remote config
 * last. Every other callback has an empty body, so calling it at any lifecycle step changes
 * nothing.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lzy.jdnls.huawei.R;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The template's SDK wrapper: AppActivity hands it its lifecycle. onCreate starts the SDKs that
 * the bridge methods read (Umeng analytics and remote config); the other calls have nothing in
 * this app to hand on to.
 */
public class SdkBridge {
    private static final String TAG = "SdkBridge";
    /**
     * The same channel value goes to both Umeng calls and into the start-up log line.
     */
    private static final String CHANNEL = "huawei";
    /**
     * The instance is created when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static SdkBridge instance = new SdkBridge();

    public static SdkBridge getInstance() {
        return instance;
    }

    /**
     * If the package lookup throws NameNotFoundException, the error is logged, appKey stays null,
     * and that null is what both Umeng calls receive.
     */
    public void onCreate(Activity activity) {
        String appKey = null;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            appKey = info.metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no application info", e);
        }
        // Remote config is set up before Umeng starts, which fetches it.
        UMRemoteConfig remoteConfig = UMRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // preInit runs before init with the same key and channel. remoteConfig.init comes only
        // after both calls, once its settings and defaults are in place.
        UMConfigure.preInit(activity, appKey, CHANNEL);
        UMConfigure.init(activity, appKey, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        remoteConfig.init(activity);
        Log.i(TAG, "umeng started, channel " + CHANNEL);
    }

    /**
     * This method and the callbacks below are deliberately empty hooks that AppActivity forwards
     * to.
     */
    public void attachView(Cocos2dxGLSurfaceView view, Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed() {
    }
}
