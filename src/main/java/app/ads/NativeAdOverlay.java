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
 * This shows a centered native ad over the content. The container is created in init, and close
 * falls back to the bottom native ad.
 */
public class NativeAdOverlay {
    private static final String logTag = NativeAdOverlay.class.getSimpleName() + "DEV";
    private Activity activity;
    private LinearLayout container;
    private NativeAd nativeAd;

    /**
     * Creative types outside the listed cases return null, and showNativeAd then shows nothing.
     * The listed types all get the same inflated layout.
     */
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
        return AdConfig.nativeAdId;
    }

    /**
     * Respond to a user tapping the close button.
     */
    private void onCloseClicked(View view) {
        Log.i(logTag, "关闭原生广告");
        close();
    }

    /**
     * Respond to a user tapping the user permission description.
     */
    private void onPermissionClicked(NativeAd nativeAd, View view) {
        nativeAd.getAppInfo().showPermissionPage(activity);
    }

    /**
     * Respond to a user tapping the privacy policy.
     */
    private void onPrivacyClicked(NativeAd nativeAd, View view) {
        nativeAd.getAppInfo().showPrivacyPolicy(activity);
    }

    /**
     * Respond to a user tapping the ad details page.
     */
    private void onDetailClicked(NativeAd nativeAd, View view) {
        nativeAd.showAppDetailPage(activity);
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
                showNativeAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // Display an failure message.
                logMessage("加载失败");
                // If the native ad fails to load, an interstitial is loaded instead.
                AppActivity.loadCp("");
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
        // The previous ad is destroyed before the new one replaces it, so only one NativeAd is
        // ever kept alive here.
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
            params.gravity = Gravity.CENTER;
            // The container is attached to the content once; two loads that finish against the
            // same container only replace the ad inside it.
            if (container.getParent() == null) {
                activity.addContentView(container, params);
            }

            // Clearing the container first keeps exactly one ad view in it.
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
        // The layout is inflated with no parent and only attached to the container later by
        // showNativeAd.
        View adView = inflater.inflate(R.layout.native_ad_with_app_download_btn_template, null);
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
        // INVISIBLE, not GONE, keeps the space the source label takes, so the layout does not
        // shift when the source is missing.
        nativeView.getAdSourceView().setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);

        if (null != nativeAd.getCallToAction()) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        nativeView.setNativeAd(nativeAd);
        AppDownloadButton button = nativeView.findViewById(R.id.app_download_btn);
        button.setAppDownloadButtonStyle(new NativeButtonStyle(parent.getContext()));
        // When registration succeeds, the download button takes the place of the plain
        // call-to-action button. Only one of the two is ever visible.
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

        // Register other views in the NativeView.
        TextView developer = nativeView.findViewById(R.id.developerView);
        TextView version = nativeView.findViewById(R.id.versionView);
        TextView permission = nativeView.findViewById(R.id.permissionView);
        TextView privacy = nativeView.findViewById(R.id.privacyView);
        TextView detailText = nativeView.findViewById(R.id.detailView);

        // Populate app assets when a version name is present.
        Log.d(logTag, nativeAd.getAppInfo().getVersionName() + "---------");
        // The app details and their click targets only make sense for app ads, and a null version
        // name is used to tell those apart. The listeners are still attached when the texts are
        // empty.
        if (nativeAd.getAppInfo().getVersionName() != null) {
            developer.setText("运营者:" + nativeAd.getAppInfo().getDeveloperName());
            version.setText("版本:" + nativeAd.getAppInfo().getVersionName());
            permission.setText("权限列表");
            privacy.setText("隐私政策：");
            detailText.setText("应用介绍：");
        } else {
            developer.setText("");
            version.setText("");
            permission.setText("");
            privacy.setText("");
            detailText.setText("");
        }
        permission.setOnClickListener(v -> onPermissionClicked(nativeAd, v));
        privacy.setOnClickListener(v -> onPrivacyClicked(nativeAd, v));
        detailText.setOnClickListener(v -> onDetailClicked(nativeAd, v));
        return nativeView;
    }

    /**
     * Set the view style of the app download button.
     */
    private static class NativeButtonStyle extends AppDownloadButtonStyle {
        public NativeButtonStyle(Context context) {
            super(context);
            this.normalStyle.setTextColor(context.getResources().getColor(R.color.white));
            this.normalStyle.setBackground(context.getResources().getDrawable(R.drawable.native_button_rounded_corners_shape));
            this.processingStyle.setTextColor(context.getResources().getColor(R.color.black));
        }
    }


    public void init(Activity activity) {
        this.activity = activity;
        // The container of an ad still showing is taken down before a new one is made.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = new LinearLayout(this.activity);
        container.setVisibility(View.GONE);
        loadNativeAd(getAdId());
    }

    /**
     * nativeAd is destroyed here but not cleared, so a later showNativeAd calls destroy on it a
     * second time. The bottom native ad is requested whether or not an ad was showing.
     */
    public void close() {
        if (nativeAd != null) {//广告窗关闭
            nativeAd.destroy();
            container.setVisibility(View.GONE);
        }
        AppActivity.showBottomNativeAd("");
    }
}
