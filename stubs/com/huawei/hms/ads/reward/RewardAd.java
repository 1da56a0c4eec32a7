// Stand-in for the Huawei Ads kit's rewarded video: shown full screen, it plays for VIDEO_MILLIS,
// then grants the reward and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdStandIn;

public class RewardAd {
    public static final long VIDEO_MILLIS = 15000;
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        AdStandIn.answer(adId, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                listener.onRewardAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView video = new TextView(activity);
        video.setGravity(Gravity.CENTER);
        video.setTextColor(Color.WHITE);
        video.setText("激励视频 " + adId);
        dialog.setContentView(video);
        dialog.setCancelable(false);
        dialog.show();
        listener.onRewardAdOpened();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            listener.onRewarded(new Reward());
            dialog.dismiss();
            listener.onRewardAdClosed();
        }, VIDEO_MILLIS);
    }
}
