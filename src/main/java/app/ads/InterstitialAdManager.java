package app.ads;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import main.org.cocos2dx.javascript.AdConfig;
import main.org.cocos2dx.javascript.AppActivity;

/**
 * Each init makes a new InterstitialAd and shows it as soon as it loads; there is no separate show
 * call.
 */
public class InterstitialAdManager {
    private static final String logTag = InterstitialAdManager.class.getSimpleName() + "--DEV";
    private Activity activity;
    private InterstitialAd interstitialAd;

    // AdListener
    private AdListener listener;

    public InterstitialAdManager() {
        listener = new AdListener() {
            @Override
            public void onAdClicked() {
                // Call this method when an ad is clicked.
                Log.d(logTag, "onAdClicked");
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // Called when an ad is closed.
                super.onAdClosed();
                logOnUiThread("Ad closed");
                // The bottom native ad is requested again after the interstitial closes, so the
                // two are never on screen together.
                AppActivity.showBottomNativeAd("");
                Log.d(logTag, "onAdClosed");
            }

            @Override
            public void onAdFailed(int errorCode) {
                //Called when an ad fails to be loaded.
                logOnUiThread("Ad load failed with error code: " + errorCode);
                Log.d(logTag, "Ad load failed with error code: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded successfully; the ad is shown right away.
                super.onAdLoaded();
                logOnUiThread("Ad loaded");
                // Showing from the load callback means the interstitial appears whenever loading
                // finishes, even if the user has moved on.
                showAd();
            }

            @Override
            public void onAdOpened() {
                // Called when an ad opens an overlay that covers the screen.
                Log.d(logTag, "onAdOpened");
                super.onAdOpened();
            }
        };
    }

    /**
     * Obtain the ad ID.
     */
    private String getAdId() {
        return AdConfig.interstitialAdId;
    }

    /**
     * Load interstitial ad.
     */
    private void loadAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(getAdId());
        // Set the ad listener.
        interstitialAd.setAdListener(listener);
        // Create an ad request to load an ad.
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    private void showAd() {
        // Display an interstitial ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(activity);
        } else {
            logOnUiThread("Ad did not load");
        }
    }

    /**
     * Print information to LogCat on the UI thread.
     */
    private void logOnUiThread(final String message) {
        // The log is posted to the UI thread, so init must have set activity before any callback
        // fires.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, message);
            }
        });
    }

    public void init(Activity activity) {
        this.activity = activity;
        loadAd();
    }
}
