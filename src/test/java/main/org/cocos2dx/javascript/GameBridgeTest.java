/*
 * GameBridgeTest exercises AppActivity's non-ad bridge methods on a launched activity. It covers
 * the age badge and tips dialog, the back-key switch and exit dialog, the privacy and terms
 * screens, remote-config numbers with fallbacks, rating, feedback mail, app facts, the screen
 * aspect class, the time-out throttle, vibration, and the revive callback. Scripts sent to the
 * game are read back from Cocos2dxJavascriptJavaBridge.evaluated(), which the base class clears
 * before each test.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.lzy.jdnls.huawei.R;
import com.umeng.cconfig.UMRemoteConfig;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class GameBridgeTest extends AppTestBase {

    @Test
    public void ageBadgeOpensTipsAndFollowsBackPressedSwitch() {
        launch();
        activity.findViewById(R.id.cadpaImg).performClick();
        Dialog tips = dialog();
        assertTrue(((TextView) tips.findViewById(R.id.tv_tips)).getText().toString().contains("适用于年满3周岁"));
        tips.findViewById(R.id.btn_enter).performClick();
        assertFalse(tips.isShowing());

        // Turning the back key off removes the badge and stores the script, which showPasue
        // evaluates once the looper runs. Turning it back on shows the badge again.
        AppActivity.setBackPressedOff("resumeGame()");
        assertNull(activity.findViewById(R.id.cadpaImg));
        activity.showPasue();
        idle();
        assertEquals(Collections.singletonList("resumeGame()"), Cocos2dxJavascriptJavaBridge.evaluated());

        AppActivity.setBackPressedOn();
        assertTrue(activity.findViewById(R.id.cadpaImg).isShown());
    }

    @Test
    public void backKeyOpensExitDialog() {
        launch();
        activity.onBackPressed();
        Dialog exit = dialog();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The exit dialog is 0.8 of the screen width, truncated to int just as DialogFactory
        // computes it.
        assertEquals((int) (screenWidth * 0.8d), exit.getWindow().getAttributes().width);
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog().findViewById(R.id.btn_Exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyAndTermsShowTheirText() {
        launch();
        AppActivity.showPrivacy();
        Intent privacy = nextStarted();
        AppActivity.showTerms();
        Intent terms = nextStarted();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // Each document screen is built from the intent that was actually started, and must show
        // its heading followed by a newline exactly once.
        assertEquals(1, shown(Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get()
                .getWindow().getDecorView(), "隐私政策\n").size());
        assertEquals(1, shown(Robolectric.buildActivity(TermsActivity.class, terms).setup().get()
                .getWindow().getDecorView(), "用户协议\n").size());
    }

    @Test
    public void remoteConfigAndSucNumFallbacks() {
        launch();
        // hwisAd comes from the defaults file loaded in SdkBridge.onCreate, while UMONLINE returns
        // null here.
        assertEquals("on", UMRemoteConfig.getInstance().getConfigValue("hwisAd"));
        assertNull(AppActivity.UMONLINE());
        String[] keys = {"suc", "sucMul", "fai", "faiMul", "other"};
        int[] fallbacks = {20, 3, 5, 5, 10};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], fallbacks[i], AppActivity.getSucNum(keys[i]));
        }
        // hwisAd has a config value of "on", and getSucNum prefers it over the fallback, so
        // parsing it throws NumberFormatException.
        try {
            AppActivity.getSucNum("hwisAd");
            fail("a config value wins over the fallback and must be a number");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void rateUsOpensMarketAndCallsBackOnce() {
        launch();
        // wuxingGood opens the store page and sets wuxingPending. The first resume runs the
        // callback and clears the flag, so the second resume adds nothing.
        AppActivity.wuxingGood("rated()");
        assertEquals("market://details?id=com.example.app", nextStarted().getDataString());
        controller.pause().resume();
        idle();
        controller.pause().resume();
        idle();
        assertEquals(Collections.singletonList("rated()"), Cocos2dxJavascriptJavaBridge.evaluated());
    }

    @Test
    public void feedbackMailOrToast() {
        launch();
        AppActivity.sendEmail("s");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("jdnls--huawei-1.0.0--bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checkActivities on, starting an intent that nothing resolves fails, so sendEmail
        // shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppActivity.sendEmail("s");
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appFacts() throws Exception {
        launch();
        assertEquals("1.0.0", AppActivity.getVersion());
        assertEquals("jdnls", AppActivity.getAppName(activity));
        assertEquals("huawei", AppActivity.getFlavor());

        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // A fixed signature gives a fixed digest, printed as colon-separated upper-case hex pairs.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        assertEquals("03:90:58:C6:F2:C0:CB:49:2C:53:3B:0A:4D:14:EF:77:CC:0F:78:AB:CC:CE:D5:28:7D:84:A1:A2:01:1C:FB:81",
                AppActivity.getSHA256(activity));

        assertTrue(activity.isNetworkConnected(activity));
        // A null context counts as not connected, and so does a missing active network.
        assertFalse(activity.isNetworkConnected(null));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkConnected(activity));
    }

    @Test
    public void xlargeByAspectRatioInBothOrientations() {
        launch();
        // 780 by 360 is classed as xlarge (1) in either orientation and 640 by 360 is not (-1), so
        // the ratio of the sides decides, not the orientation.
        for (String qualifiers : Arrays.asList("w360dp-h780dp-port", "w780dp-h360dp-land")) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            assertEquals(qualifiers, 1, AppActivity.getXlarge());
        }
        for (String qualifiers : Arrays.asList("w360dp-h640dp-port", "w640dp-h360dp-land")) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            assertEquals(qualifiers, -1, AppActivity.getXlarge());
        }
    }

    @Test
    public void timeOutThrottle() {
        launch();
        // The first call passes and stores a stamp. A call inside the window fails without adding
        // a stamp, and moving the stamp back by 31000 lets exactly one more call pass.
        assertTrue(AppActivity.isTimeOut(30));
        int first = AppActivity.intervalStamps.get(0);
        assertFalse(AppActivity.isTimeOut(30));
        assertEquals(Collections.singletonList(first), AppActivity.intervalStamps);
        AppActivity.intervalStamps.set(0, first - 31000);
        assertTrue(AppActivity.isTimeOut(30));
        assertFalse(AppActivity.isTimeOut(30));
    }

    @Test
    public void vibrateLongOrShort() {
        launch();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AppActivity.playVibrate("chang");
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        AppActivity.playVibrate("duan");
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void reviveClosedRunsCallbackOnGlThread() {
        launch();
        // closeFuhuo posts fuhuoJs rather than evaluating it at once, so nothing is evaluated
        // until the looper runs.
        activity.closeFuhuo();
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated().isEmpty());
        idle();
        assertEquals(Collections.singletonList(AdConfig.fuhuoJs), Cocos2dxJavascriptJavaBridge.evaluated());
    }
}
