package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import java.util.Locale;

import main.org.cocos2dx.javascript.AdConfig;
import main.org.cocos2dx.javascript.AppActivity;

public class BannerAd {
    private static String logTag = "BannerAd--DEV";

    private Activity activity;
    private BannerView bannerView;
    private RelativeLayout container;

    private AdListener listener; // It's used to listen events happened in the ad.

    public BannerAd() {
        listener = new AdListener() {

            @Override
            public void onAdClicked() {
                // Called when an ad is clicked.
                logMessage("Ad clicked");
            }

            @Override
            public void onAdClosed() {
                // Called when an ad is closed.
                AppActivity.isTimeOut(30);
                logMessage("Ad closed");
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Called when an ad fails to be loaded.
                logMessage(String.format(Locale.ROOT, "Ad failed to load with error code %d.", errorCode));
            }

            @Override
            public void onAdLeave() {
                // Called when an ad leaves an app.
                logMessage("Ad Leave");
            }

            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded successfully; the container becomes visible.
                container.setVisibility(View.VISIBLE);
                logMessage("banenr加载成功--展示banner广告");
            }

            @Override
            public void onAdOpened() {
                // Called when an ad opens an overlay that covers the screen.
                logMessage("Ad opened ");
            }
        };
    }

    /**
     * Retrieve the ad size.
     *
     * @return An ad size.
     */
    private BannerAdSize getAdSize() {
        return BannerAdSize.BANNER_SIZE_SMART;
    }

    /**
     * Print information to LogCat.
     *
     * @param message The information you want to print.
     */
    private void logMessage(String message) {
        Log.i(logTag, "message---" + message);
    }

    /**
     * Any banner already shown is destroyed and its container detached before a new one is built,
     * so each call replaces the old banner rather than stacking a second one.
     */
    public void loadBanner(Activity activity) {
        this.activity = activity;
        destroyBanner();
        container = new RelativeLayout(this.activity);
        // The container starts hidden and is only made visible in onAdLoaded, so a failed load
        // never leaves an empty strip on screen.
        container.setVisibility(View.GONE);
        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 底部居中
        rp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The container is laid over the existing content with bottom-center gravity instead of
        // joining the game's own layout.
        this.activity.addContentView(container, rp);
        bannerView = new BannerView(this.activity);
        bannerView.setAdId(AdConfig.bannerAdId);
        // Set the ad size.
        BannerAdSize adSize = getAdSize();
        bannerView.setBannerAdSize(adSize);

        // The banner is attached before the listener is set and loadAd is called, so onAdLoaded
        // always finds it inside the container it reveals.
        container.addView(bannerView);
        // Set an ad listener.
        bannerView.setAdListener(listener);
        // Configure ad parameter request.
        AdParam adParam = new AdParam.Builder().build();
        // Load ad parameter requests.
        bannerView.loadAd(adParam);
        Log.i(logTag, "bannerad");
    }

    /**
     * Safe to call when nothing is loaded, since bannerView is null then. The container is emptied
     * and detached, and a later loadBanner adds a new one.
     */
    public void destroyBanner() {
        if (bannerView != null) {
            // Clear the major view object.
            container.removeAllViews();
            ((ViewGroup) container.getParent()).removeView(container);
            Log.d(logTag, "有了来销毁");
            bannerView.destroy();
            bannerView = null;
        }
    }
}
