/*
 * Loads a rewarded ad through HMS Ads and shows it as soon as it loads; when the reward is earned,
 * it runs AppActivity.videoCallback in the JavaScript engine. init stores both activities and
 * starts a load only while showing is false. showAd sets showing when it starts the ad, and the
 * close and failed-to-show callbacks clear it, so an init call made while an ad is on screen
 * starts no new request. One RewardAd is created on first load and reused by later loads.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import main.org.cocos2dx.javascript.AdConfig;
import main.org.cocos2dx.javascript.AppActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardAdController {
    private static String TAG = "RewardActivity+LJJ";

    private int counter = 1;

    private Activity activity;
    private Cocos2dxActivity gameActivity;

    private RewardAd rewardAd;

    /**
     * Public so callers can check whether a rewarded ad is on screen; written from the show
     * callbacks.
     */
    public boolean showing = false;

    private void loadAd() {
        // Created once with the id from AdConfig; later loads reuse the same instance.
        if (rewardAd == null) {
            rewardAd = new RewardAd(activity, AdConfig.rewardAdId);
        }
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedLoaded() {
                log("onRewardedLoaded");
                // No user action is needed between load and display: a successful load shows the
                // ad at once.
                showAd();
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    private void showAd() {
        // If the ad is not loaded nothing is shown and showing stays false, so the next init loads
        // again.
        if (rewardAd.isLoaded()) {
            showing = true;
            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    log("onRewardAdClosed");
                    showing = false;
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    showing = false;
                    log("onRewardAdFailedToShow errorCode is :" + errorCode);
                }

                @Override
                public void onRewardAdOpened() {
                    log("onRewardAdOpened");
                }

                @Override
                public void onRewarded(Reward reward) {
                    log("播放完成发放奖励");
                    // The reward is paid only from onRewarded, not on close, so closing early
                    // gives nothing.
                    onRewardEarned();
                }
            });
        }
    }
    private void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Rewards are delivered by evaluating AppActivity.videoCallback in the JavaScript engine,
     * which must run on the GL thread rather than the UI thread.
     */
    private void onRewardEarned() {
        gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AppActivity.videoCallback);
            }
        });
    }


    public void init(Activity activity, Cocos2dxActivity gameActivity) {
        this.activity = activity;
        this.gameActivity = gameActivity;
        // Skipped while an ad is showing so a repeated init does not start a second load.
        if (!showing) {
            loadAd();
        }

    }
}
