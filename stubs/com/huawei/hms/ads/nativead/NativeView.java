// Stand-in for the Huawei Ads kit's native ad view: binds the ad's views and, as the kit's
// ad-choices menu, adds a "不感兴趣" label that dislikes the ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AppDownloadButton;

public class NativeView extends LinearLayout {
    private View titleView;
    private MediaView mediaView;
    private View adSourceView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setAdSourceView(View view) {
        adSourceView = view;
    }

    public View getAdSourceView() {
        return adSourceView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        TextView choices = new TextView(getContext());
        choices.setText("不感兴趣");
        choices.setTextColor(Color.DKGRAY);
        choices.setOnClickListener(v -> ad.dislike());
        addView(choices);
    }

    // Only an app ad can drive the download button.
    public boolean register(AppDownloadButton button) {
        return nativeAd != null && nativeAd.getAppInfo().getVersionName() != null;
    }
}
