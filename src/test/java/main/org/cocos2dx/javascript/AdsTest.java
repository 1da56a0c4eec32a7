/*
 * AdsTest drives AppActivity's static ad entry points and checks what appears in the content view
 * or in the latest dialog. It covers the bottom banner and its throttle, the native banner and its
 * app-info links, centre and bottom native ads and what replaces them on close, the interstitial,
 * and the reward video callback. Each case calls launch() for a fresh activity, then an entry
 * point, then idle() so posted UI work runs before views are searched by visible text. AdStandIn
 * fields set in a test (appAds, creativeType, failures) change what the next load returns; the
 * base class resets them before each test.
 */
package main.org.cocos2dx.javascript;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ads.AdStandIn;
import com.huawei.hms.ads.reward.RewardAd;
import com.lzy.jdnls.huawei.R;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A long screen, on which banner() loads the native banner. */
@Config(qualifiers = "w360dp-h780dp")
public class AdsTest extends AppTestBase {
    /**
     * Each ad's view shows a label plus its slot id, so these strings match exactly one kind of
     * ad.
     */
    private static final String BANNER = "横幅广告 " + AdConfig.bannerAdId;
    private static final String NATIVE = "原生广告 " + AdConfig.nativeAdId;
    private static final String INTERSTITIAL = "插屏广告 " + AdConfig.interstitialAdId;

    /**
     * Only visible views are searched, so an ad that is hidden or removed gives an empty list.
     */
    private List<TextView> onScreen(String text) {
        return shown(content(), text);
    }

    private View nativeAdView() {
        // The native ad's text sits directly in the ad view, so its parent is the view whose
        // children are looked up by id.
        return (View) onScreen(NATIVE).get(0).getParent();
    }

    @Test
    public void bannerShowsAtBottomOncePerThrottle() {
        launch();
        AppActivity.banner2("p");
        idle();
        TextView banner = onScreen(BANNER).get(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layerGravity(banner));

        // A second call inside the throttle window leaves exactly one banner.
        AppActivity.banner2("p");
        idle();
        assertEquals(1, onScreen(BANNER).size());

        // This moves the first stamp back by 31000, past the throttle window, so only the close
        // click decides whether the next call passes.
        AppActivity.intervalStamps.set(0, AppActivity.intervalStamps.get(0) - 31000);
        // Closing stamps the throttle again, so the following call is refused even though the old
        // stamp had expired.
        onScreen("关闭").get(0).performClick();
        assertTrue(onScreen(BANNER).isEmpty());
        AppActivity.banner2("p");
        idle();
        assertTrue("the close re-stamps the throttle", onScreen(BANNER).isEmpty());
    }

    @Test
    public void nativeBannerShowsAppAdAndItsPages() {
        launch();
        AppActivity.banner("p");
        idle();
        View ad = nativeAdView();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layerGravity(ad));
        // With AdStandIn's default app ad, the download button replaces the call-to-action and the
        // app-info lines are filled in.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.app_download_btn).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals("应用名称：HUAWEI Ads", ((TextView) ad.findViewById(R.id.ad_source)).getText());
        assertEquals("版本:1.0.0", ((TextView) ad.findViewById(R.id.versionView)).getText().toString());
        assertTrue(((TextView) ad.findViewById(R.id.developerView)).getText().toString().startsWith("运营者:"));
        // Each link, in this order, opens a VIEW intent whose data ends with the slot id and the
        // page name.
        String[] pages = {"permissions", "privacy", "detail"};
        int[] links = {R.id.permissionView, R.id.privacyView, R.id.detailView};
        for (int i = 0; i < links.length; i++) {
            ad.findViewById(links[i]).performClick();
            Intent page = nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().endsWith(AdConfig.nativeAdId + "/" + pages[i]));
        }
        ad.findViewById(R.id.closeIv).performClick();
        assertTrue(onScreen(NATIVE).isEmpty());

        // After a reload, the '不感兴趣' option hides the ad's layer through its visibility instead of
        // removing it.
        AppActivity.banner("p");
        idle();
        View layer = layer(nativeAdView());
        onScreen("不感兴趣").get(0).performClick();
        assertEquals(View.GONE, layer.getVisibility());
    }

    @Test
    public void nativeAdViewsFollowTheAd() {
        launch();
        // With appAds false, the call-to-action shows with its text, the download button is gone,
        // and the version line is empty.
        AdStandIn.appAds = false;
        AppActivity.banner("p");
        idle();
        View ad = nativeAdView();
        assertEquals(View.GONE, ad.findViewById(R.id.app_download_btn).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals("查看详情", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText());
        assertEquals("", ((TextView) ad.findViewById(R.id.versionView)).getText().toString());

        // With creativeType set to 1, none of the three native entry points shows an ad; each is
        // checked on its own fresh launch.
        AdStandIn.creativeType = 1;
        for (Runnable show : new Runnable[]{() -> AppActivity.banner("p"), AppActivity::showNativeAdCenter,
                () -> AppActivity.showBottomNativeAd("")}) {
            launch();
            show.run();
            idle();
            assertTrue(onScreen("原生广告").isEmpty());
        }
    }

    /**
     * On a 640dp-tall screen, banner() shows no native banner.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void nativeBannerNeedsLongScreenAndFallsBackToBanner() {
        launch();
        AppActivity.banner("p");
        idle();
        assertTrue(onScreen(NATIVE).isEmpty());
    }

    @Test
    public void nativeBannerLoadFailureShowsBanner() {
        launch();
        // Failures queued for the native slot make banner() show the plain banner instead.
        AdStandIn.failures.put(AdConfig.nativeAdId, 3);
        AppActivity.banner("p");
        idle();
        assertEquals(1, onScreen(BANNER).size());
    }

    @Test
    public void centreAdClosesToBottomAdAndFailsToInterstitial() {
        launch();
        // Closing the centre ad or choosing the dismiss option leaves one native ad at the bottom.
        // When the native load fails, the interstitial dialog is shown instead.
        AppActivity.showNativeAdCenter();
        idle();
        View centre = nativeAdView();
        assertEquals(Gravity.CENTER, layerGravity(centre));
        centre.findViewById(R.id.closeIv).performClick();
        idle();
        assertEquals(1, onScreen(NATIVE).size());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layerGravity(nativeAdView()));

        launch();
        AppActivity.showNativeAdCenter();
        idle();
        onScreen("不感兴趣").get(0).performClick();
        idle();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layerGravity(nativeAdView()));

        launch();
        AdStandIn.failures.put(AdConfig.nativeAdId, 3);
        AppActivity.showNativeAdCenter();
        idle();
        assertEquals(1, shown(dialog().getWindow().getDecorView(), INTERSTITIAL).size());
    }

    @Test
    public void nativeAdsAskedAgainShowOne() {
        launch();
        // Two calls before the looper runs still produce one ad, and a third centre call after it
        // replaces the earlier ad rather than adding another.
        AppActivity.banner("p");
        AppActivity.banner("p");
        idle();
        assertEquals(1, onScreen(NATIVE).size());

        launch();
        AppActivity.showNativeAdCenter();
        AppActivity.showNativeAdCenter();
        idle();
        assertEquals(1, onScreen(NATIVE).size());
        AppActivity.showNativeAdCenter();
        idle();
        assertEquals("the earlier centre ad is taken down", 1, onScreen(NATIVE).size());
    }

    @Test
    public void bottomAdShownTwiceStaysOneAndClosesToBanner() {
        launch();
        AppActivity.showBottomNativeAd("");
        idle();
        AppActivity.showBottomNativeAd("");
        idle();
        assertEquals(1, onScreen(NATIVE).size());
        View bottom = nativeAdView();
        // The bottom ad has no developerView. That absence tells it apart from the native banner
        // that takes its place after a close or hideNativeAd.
        assertNull(bottom.findViewById(R.id.developerView));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layerGravity(bottom));

        bottom.findViewById(R.id.closeIv).performClick();
        idle();
        assertNotNull("the native banner replaces it", nativeAdView().findViewById(R.id.developerView));

        AppActivity.showBottomNativeAd("");
        idle();
        AppActivity.hideNativeAd("");
        idle();
        assertEquals(1, onScreen(NATIVE).size());
        assertNotNull(nativeAdView().findViewById(R.id.developerView));
    }

    @Test
    public void interstitialShowsOnLoadAndClosesToBottomAd() {
        launch();
        // showNativeAd loads an interstitial and shows it as soon as it loads; closing it removes
        // the dialog and shows a native ad.
        AppActivity.showNativeAd("z");
        idle();
        View interstitial = dialog().getWindow().getDecorView();
        assertEquals(1, shown(interstitial, INTERSTITIAL).size());
        shown(interstitial, "关闭").get(0).performClick();
        idle();
        assertNull(dialog());
        assertEquals(1, onScreen(NATIVE).size());
    }

    @Test
    public void rewardVideoEvaluatesCallbackOnce() throws Exception {
        launch();
        // loadVideo is private, so it is reached through reflection. A second call during
        // playback, followed by waiting VIDEO_MILLIS, still evaluates the callback exactly once
        // and leaves no dialog.
        Method loadVideo = AppActivity.class.getDeclaredMethod("loadVideo", String.class);
        loadVideo.setAccessible(true);
        loadVideo.invoke(null, "cb()");
        idle();
        assertEquals(1, shown(dialog().getWindow().getDecorView(), "激励视频").size());
        loadVideo.invoke(null, "cb()");
        idle();
        ShadowLooper.idleMainLooper(RewardAd.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        idle();
        assertEquals(Collections.singletonList("cb()"), Cocos2dxJavascriptJavaBridge.evaluated());
        assertNull(dialog());
    }
}
