package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppDownloadButtonStyle;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.lzy.jdnls.huawei.R;

import main.org.cocos2dx.javascript.AdConfig;
import main.org.cocos2dx.javascript.AppActivity;

/**
 * This is the bottom-anchored copy of the overlay logic, using its own layout and ad ID. close
 * switches back to the banner.
 */
public class NativeAdBottom {
    private static final String logTag = NativeAdBottom.class.getSimpleName() + "DEV";
    private Activity activity;
    private LinearLayout container;
    private NativeAd nativeAd;

    private View selectAdView(NativeAd nativeAd, ViewGroup parent) {
        View adView = null;
        int creativeType = nativeAd.getCreativeType();
        Log.i(logTag, "Native ad createType is " + creativeType);
        // Only these creative types are rendered; all use the same layout.
        switch (creativeType) {
            case 2:
            case 102:
                adView = inflateAdView(nativeAd, parent);
                break;
            case 3:
            case 6:
                adView = inflateAdView(nativeAd, parent);
                break;
            case 103:
            case 106:
                adView = inflateAdView(nativeAd, parent);
                break;
            case 7:
            case 107:
                adView = inflateAdView(nativeAd, parent);
                break;
            default:
                break;
        }
        return adView;
    }

    /**
     * Get an ad ID.
     */
    private String getAdId() {
        return adId;
    }

    /**
     * This is read once when the object is built, so later changes to AdConfig.bottomNativeAdId
     * are ignored by this instance.
     */
    private String adId = AdConfig.bottomNativeAdId;

    /**
     * Respond to a user tapping the close button.
     */
    private void onCloseClicked(View view) {
        Log.i(logTag, "关闭原生广告");
        close();
    }

    /**
     * Construct a loadNativeAd object to load an ad.
     */
    private void loadNativeAd(String adId) {
        //构造器
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        // Build the listener.
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Display native ad.
                logMessage("加载成功");
                // Every successful load replaces whatever bottom ad is showing, through
                // showNativeAd.
                showNativeAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // Display an failure message.
                logMessage("加载失败");
            }

            @Override
            public void onAdLoaded() {
                logMessage("加载成功");
            }
        });

        // Configure ad options.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true) // Let the video in a feed stream be muted.
                .build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2) // Position of the ad identifier (AdChoices).
                .setVideoConfiguration(videoConfiguration) // Set video playback options for the video (if any) contained in the ad.
                .setRequestMultiImages(true)//设置是否希望获得多个图像
                .build();
        //构建原生广告
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();//设置广告请求选项
        // Load ads.
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * Print logs to LogCat.
     */
    private void logMessage(String message) {
        Log.i(logTag, message);
    }

    /**
     * To inflate native ad widgets and show ad content in the widget, you need to render views based on the ad type. The native ad view is used as an example.
     */
    private void showNativeAd(NativeAd ad) {
        if (nativeAd != null) {
            nativeAd.destroy();//销毁
        }
        nativeAd = ad;
        View adView = selectAdView(ad, container);//select 选择
        if (null != adView) {
            // Set a listener and remove the ad widget from its parent view when an ad closed event is triggered.
            ad.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    container.removeView(adView);
                    logMessage("广告被点击");
                    close();
                }
            });

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The container is attached to the content once; init reuses it while an ad is
            // showing, so a repeated show only replaces the ad inside it.
            if (container.getParent() == null) {
                activity.addContentView(container, params);
            }

            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Inflate an ad view with an app download button.
     */
    public View inflateAdView(final NativeAd nativeAd, final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View adView = inflater.inflate(R.layout.native_ad_with_app_download_btn_1280_bottom, null);
        NativeView nativeView = adView.findViewById(R.id.native_app_download_button_view);
        adView.findViewById(R.id.closeIv).setOnClickListener(view -> onCloseClicked(view));
        // Render an ad.
        nativeView.setTitleView(adView.findViewById(R.id.ad_title));
        nativeView.setMediaView(adView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(adView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // Populate a native ad view with data of the ad asset.
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());

        // Add media assets.
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (null != nativeAd.getAdSource()) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE keeps the source label's space so the layout stays stable when there is no
        // source.
        nativeView.getAdSourceView().setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);

        if (null != nativeAd.getCallToAction()) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        nativeView.setNativeAd(nativeAd);
        AppDownloadButton button = nativeView.findViewById(R.id.app_download_btn);
        button.setAppDownloadButtonStyle(new BottomNativeButtonStyle(parent.getContext()));
        // The download button replaces the call-to-action button only when registration succeeds.
        boolean result = nativeView.register(button);
        if (result) {
            button.setVisibility(View.VISIBLE);
            button.refreshAppStatus();
            //  default call to action
            nativeView.getCallToActionView().setVisibility(View.GONE);
        } else {
            button.setVisibility(View.GONE);
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        return nativeView;
    }

    /**
     * Set the view style of the app download button.
     */
    private static class BottomNativeButtonStyle extends AppDownloadButtonStyle {
        public BottomNativeButtonStyle(Context context) {
            super(context);
            this.normalStyle.setTextColor(context.getResources().getColor(R.color.white));
            this.normalStyle.setBackground(context.getResources().getDrawable(R.drawable.native_button_rounded_corners_shape));
            this.processingStyle.setTextColor(context.getResources().getColor(R.color.black));
        }
    }


    public void init(Activity activity) {
        this.activity = activity;
        // A new container is only made when no ad is held. Since close clears nativeAd, the next
        // init after a close builds a fresh container.
        if (nativeAd == null) {
            container = new LinearLayout(this.activity);
            container.setVisibility(View.GONE);
        }
        loadNativeAd(getAdId());
    }

    public void close() {
        if (nativeAd != null) {//广告窗关闭
            nativeAd.destroy();
            container.setVisibility(View.GONE);
            // nativeAd is set to null so a repeated close, or the next showNativeAd, does not
            // destroy the same ad twice.
            nativeAd = null;
        }
        // After the bottom ad closes, the banner is requested in its place.
        AppActivity.banner("");
    }
}
