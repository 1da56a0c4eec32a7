// Stand-in for the Huawei Ads kit's banner view: once filled it shows the ad's text and a close
// button that closes the ad.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdStandIn;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The size is ignored in this stub, while the kit's banner view sizes the banner by it.
     */
    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        AdStandIn.answer(adId, () -> {
            TextView ad = new TextView(getContext());
            ad.setBackgroundColor(Color.WHITE);
            ad.setTextColor(Color.BLACK);
            ad.setText("横幅广告 " + adId);
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> {
                removeAllViews();
                listener.onAdClosed();
            });
            removeAllViews();
            addView(ad);
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onAdLoaded();
        }, listener);
    }

    public void destroy() {
        removeAllViews();
    }
}
