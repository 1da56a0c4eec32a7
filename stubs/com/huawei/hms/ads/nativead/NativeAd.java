// Stand-in for the Huawei Ads kit's native ad, built from the request's slot id. dislike() is what
// the kit's ad-choices menu does when the user dislikes the ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.huawei.hms.ads.AppInfo;

public class NativeAd {
    private final String adId;
    private final int creativeType;
    private final AppInfo appInfo;
    private DislikeAdListener dislikeAdListener;
    private boolean destroyed;

    NativeAd(String adId, int creativeType, boolean appAd) {
        this.adId = adId;
        this.creativeType = creativeType;
        this.appInfo = appAd ? new AppInfo(adId, "1.0.0", "广告主 " + adId) : new AppInfo(adId, null, null);
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return "原生广告 " + adId;
    }

    /**
     * This stub gives a new solid-colour image on every call, while the kit gives the media that
     * was served with the ad.
     */
    public MediaContent getMediaContent() {
        return new MediaContent(new ColorDrawable(0xFFEF6C00));
    }

    public String getAdSource() {
        return "HUAWEI Ads";
    }

    public String getCallToAction() {
        return "查看详情";
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void showAppDetailPage(Context context) {
        AppInfo.openPage(context, adId, "detail");
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeAdListener = listener;
    }

    public void dislike() {
        if (!destroyed && dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
