/*
 * Loads one native ad through the HMS Ads loader, builds a self-rendered view for it and shows
 * that view in a LinearLayout pinned to the bottom centre of the activity's content. init must run
 * first: it stores the activity, drops any current ad and creates a hidden container before loadAd
 * starts a request, because showAd, buildAdView and the click handlers all read activity and
 * container. When a load succeeds, showAd destroys the ad held before, keeps the new one in the
 * nativeAd field and swaps its view into the container. A failed load asks AppActivity.banner2 for
 * a banner instead. The close button and the dislike callback both end in release, which destroys
 * the held ad and hides the container.
 */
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
 * 原生广告控制器。
 */
public class NativeAdController {
    /**
     * Log tag is the simple class name plus the suffix, giving "NativeAdControllerLJJ".
     */
    private static final String TAG = NativeAdController.class.getSimpleName() + "LJJ";

    /**
     * Created hidden in init and added to the content view by the first ad that is shown; showAd
     * clears it before adding, so it holds at most one ad view.
     */
    private LinearLayout container;

    /**
     * Ad currently owned by this controller; release and showAd destroy it, and null means there
     * is nothing to release.
     */
    private NativeAd nativeAd;

    private Activity activity;


    //判断加载的NativeAd类型，支持的类型创建广告视图，其余返回null
    private View createAdView(NativeAd nativeAd, ViewGroup parent) {
        // Only the creative types listed below get a view. For any other type this returns null,
        // and showAd then leaves the container as it was and sets no dislike listener, although
        // the ad is still kept in the field.
        int creativeType = nativeAd.getCreativeType();
        Log.i(TAG, "Native ad createType is " + creativeType);
        switch (creativeType) {
            case 2:
            case 102:
            case 3:
            case 6:
            case 103:
            case 106:
            case 7:
            case 107:
                return buildAdView(nativeAd, parent);
            default:
                return null;
        }
    }


    /**
     * Read from the static AdConfig field on each init, so a changed id applies to the next load.
     */
    private String getNativeAdId() {
        return AdConfig.nativeAdId;
    }

    /**
     * Release destroys the ad and hides the container but leaves the ad view inside it; the next
     * showAd clears it.
     */
    private void onCloseClick(View v) {
        log("关闭原生广告");
        release();
    }

    //权限信息点击事件
    private void onPermissionClick(NativeAd nativeAd, View v) {
        //调用NativeAd接口，展示权限相关信息。
        nativeAd.getAppInfo().showPermissionPage(activity);
    }

    //隐私政策信息点击事件
    private void onPrivacyClick(NativeAd nativeAd, View v) {
        //调用NativeAd接口，展示隐私政策。
        nativeAd.getAppInfo().showPrivacyPolicy(activity);
    }

    //应用介绍点击事件
    private void onDetailClick(NativeAd nativeAd, View v) {
        //调用NativeAd接口，展示应用详情页。
        nativeAd.showAppDetailPage(activity);
    }


    private void loadAd(String adId) {
        // The loader is bound to the activity saved by init, so init must have run before this
        // call.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                log("加载成功");
                // Display starts from this callback, not from onAdLoaded below.
                showAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                log("加载失败");
                // No retry here: a failed native load falls back to a banner through AppActivity.
                AppActivity.banner2("调横幅");
            }

            @Override
            public void onAdLoaded() {
                // Only logs; showing the ad is left to the NativeAdLoadedListener above.
                log("加载成功");
            }
        });
        // Video creatives start muted.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        // Asks for multiple images per ad, with the choices icon position set to 2 and the muted
        // video settings above.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder().setChoicesPosition(2).setVideoConfiguration(videoConfiguration).setRequestMultiImages(true).build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        // An empty AdParam: each call sends exactly one request.
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }


    //展示NativeAd
    private void showAd(NativeAd nativeAd) {
        //1.先取消旧的原生广告
        if (this.nativeAd != null) {
            // The old ad is destroyed before the field is overwritten; otherwise its reference
            // would be lost while it is still live.
            this.nativeAd.destroy();
        }
        //2.显示新的原生广告
        this.nativeAd = nativeAd;
        //创建原生广告视图
        View adView = createAdView(nativeAd, container);
        if (adView != null) {
            // The listener captures this particular adView, so a dislike removes only the view it
            // was built for, then releases the ad.
            this.nativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    container.removeView(adView);
                    log("广告被点击");
                    release();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Only used on the first attach; later ads reuse the container at the bottom centre.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The container is attached to the content once; two loads that finish against the
            // same container only replace the ad inside it.
            if (container.getParent() == null) {
                activity.addContentView(container, params);
            }
            // Clearing first keeps the single-ad rule even when a second load finishes while the
            // first ad is still shown.
            container.removeAllViews();
            container.addView(adView);
            // Needed because init and release leave the container GONE.
            container.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the banner layout, binds title, media, source and call-to-action views to the
     * NativeView, and fills them from the ad. It then registers the download button and wires the
     * app-info texts, and returns the NativeView found in the layout.
     */
    public View buildAdView(NativeAd nativeAd, ViewGroup parent) {
        // Inflated with a null root; the container supplies layout params when showAd adds the
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_app_download_btn_banner, null);
        NativeView nativeView = view.findViewById(R.id.native_app_download_button_view);
        view.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        nativeView.setTitleView(view.findViewById(R.id.ad_title));
        nativeView.setMediaView(view.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(view.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));

        //为自渲染视图设置标题和媒体内容。
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        //调用getAdSource判断是否为null，为null则隐藏广告来源标签，否则显示广告来源标签。
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText("应用名称：" + nativeAd.getAdSource());
        }
        Log.d(TAG, String.valueOf(nativeAd.getAdSource()));
        // INVISIBLE rather than GONE, so the source label keeps its space when the ad has no
        // source.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        //getCallToAction不为null时设置行动号召按钮文案。
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        //注册原生广告视图对象
        nativeView.setNativeAd(nativeAd);

        AppDownloadButton appDownloadButton = nativeView.findViewById(R.id.app_download_btn);
        // The style is set before register so the button first draws with the custom colours.
        appDownloadButton.setAppDownloadButtonStyle(new DownloadButtonStyle(parent.getContext()));
        // 返回false，说明注册失败。
        if (nativeView.register(appDownloadButton)) {
            // 注册成功后，控制原生广告视图中下载按钮的可见性
            appDownloadButton.setVisibility(View.VISIBLE);
            // 刷新下载按钮的最新下载状态，确认下载按钮的初始默认状态。
            appDownloadButton.refreshAppStatus();
            // With the download button registered, the plain call-to-action is hidden so only one
            // action control shows; the else branch does the reverse.
            nativeView.getCallToActionView().setVisibility(View.GONE);
        } else {
            // 注册失败，则控制下载按钮不可见
            appDownloadButton.setVisibility(View.GONE);
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        TextView developerView = nativeView.findViewById(R.id.developerView);
        TextView versionView = nativeView.findViewById(R.id.versionView);
        TextView permissionView = nativeView.findViewById(R.id.permissionView);
        TextView privacyView = nativeView.findViewById(R.id.privacyView);
        TextView detailView = nativeView.findViewById(R.id.detailView);
        Log.d(TAG, nativeAd.getAppInfo().getVersionName() + "---------");
        // A non-null version name decides whether the app-info line is filled; otherwise every
        // text is blanked, with the permission text set to a single space.
        if (nativeAd.getAppInfo().getVersionName() != null) {
            developerView.setText("运营者:" + nativeAd.getAppInfo().getDeveloperName());
            versionView.setText("版本:" + nativeAd.getAppInfo().getVersionName());
            permissionView.setText("权限列表");
            privacyView.setText("隐私政策：");
            detailView.setText("应用介绍：");
        } else {
            developerView.setText("");
            versionView.setText("");
            permissionView.setText(" ");
            privacyView.setText("");
            detailView.setText("");
        }

        // The three listeners are attached in both branches, and each calls into the ad that this
        // view was built for.
        permissionView.setOnClickListener(v -> this.onPermissionClick(nativeAd, v));
        privacyView.setOnClickListener(v -> this.onPrivacyClick(nativeAd, v));
        detailView.setOnClickListener(v -> this.onDetailClick(nativeAd, v));
        return nativeView;
    }


    public void init(Activity activity) {
        this.activity = activity;
        // Runs while container still points at the previous container, so that one is hidden. On
        // the first call nativeAd is null and container is not touched.
        release();
        container = new LinearLayout(this.activity);
        // Stays hidden until showAd puts an ad view in it.
        container.setVisibility(View.GONE);
        loadAd(getNativeAdId());
    }

    /**
     * Does nothing when no ad is held. Otherwise it destroys the ad, hides the container and
     * clears the field, so a second call is a no-op.
     */
    public void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
            container.setVisibility(View.GONE);
            nativeAd = null;
        }
    }

    /**
     * 自定义下载按钮的文字颜色和背景样式。
     */
    private static class DownloadButtonStyle extends AppDownloadButtonStyle {

        /**
         * Normal state gets white text on the rounded background and processing state gets black
         * text; other states keep the base style.
         */
        public DownloadButtonStyle(Context context) {
            super(context);
            normalStyle.setTextColor(context.getResources().getColor(R.color.white));
            normalStyle.setBackground(context.getResources().getDrawable(R.drawable.native_button_rounded_corners_shape));
            processingStyle.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
}
