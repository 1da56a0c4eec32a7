/*
 * LaunchTest follows AppActivity from launch through the HMS game services. It covers splash and
 * badge layout, app-client init and its failure codes, the update check and buoy, explicit and
 * silent sign-in, player saving, and the update dialog. JosAppsClient.failNextInit and
 * AccountAuthManager.setSignedInAccount are called before launch() so they shape that launch.
 * Results are read from the AppActivity-Dev log tag, the started-for-result intent, and the latest
 * dialog.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.lzy.jdnls.huawei.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {
    private static final String TAG = "AppActivity-Dev";
    private static final AuthAccount ACCOUNT = new AuthAccount("玩家一", "openid-1");

    /**
     * Each call takes the returned request off the queue, so a later call yields the next request
     * or null.
     */
    private ShadowActivity.IntentForResult signInRequest() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void launchShowsSplashBadgeAndStartsServices() {
        launch();
        ViewGroup layers = (ViewGroup) content();
        // Layer 0 holds the GL surface, and layer 1 is the full-width splash image above it.
        assertTrue(((ViewGroup) layers.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ImageView splash = (ImageView) layers.getChildAt(1);
        assertEquals(content().getWidth(), splash.getWidth());
        assertTrue(splash.isShown() && splash.getDrawable() != null);
        View badge = activity.findViewById(R.id.cadpaImg);
        assertTrue(badge.isShown());
        // The badge sits within the top quarter of the screen.
        assertTrue(badge.getTop() < content().getHeight() / 4);
        assertTrue(logged(TAG, "init success"));
        assertTrue(logged(TAG, "check update status is:" + AppUpdateClient.STATUS_NO_UPDATE));
        assertTrue(BuoyClient.isShown());
        // With no account on the device, sign-in starts an activity for result with request code
        // 3000.
        assertEquals(3000, signInRequest().requestCode);
        assertNull(dialog());

        AppActivity.hideSplash();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void initFailuresEndAsTheirCodeSays() {
        // Each failNextInit affects only the next launch. 7401 shows a retry dialog whose button
        // inits again; 7002 logs a network error and shows nothing; 907135003 is logged and init
        // still succeeds; 1 shows an exit dialog that finishes the activity.
        JosAppsClient.failNextInit(7401);
        launch();
        assertEquals("没有同意华为联运协议，请重试", ((TextView) dialog().findViewById(R.id.conten)).getText());
        Button retry = dialog().findViewById(R.id.btn_Exit);
        assertEquals("重试", retry.getText());
        retry.performClick();
        idle();
        assertTrue(logged(TAG, "init success"));

        JosAppsClient.failNextInit(7002);
        ShadowLog.clear();
        launch();
        assertTrue(logged(TAG, "network error"));
        assertFalse(logged(TAG, "init success"));
        assertNull(dialog());

        JosAppsClient.failNextInit(907135003);
        ShadowLog.clear();
        launch();
        assertTrue(logged(TAG, "init statusCode=907135003"));
        assertTrue(logged(TAG, "init success"));

        JosAppsClient.failNextInit(1);
        launch();
        assertEquals("未安装HMS Core", ((TextView) dialog().findViewById(R.id.conten)).getText());
        Button exit = dialog().findViewById(R.id.btn_Exit);
        assertEquals("退出", exit.getText());
        exit.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInKeepsAccountAndPlayer() {
        launch();
        ShadowActivity.IntentForResult request = signInRequest();
        assertEquals(3000, request.requestCode);
        assertEquals("com.huawei.hwid", request.intent.getPackage());
        ShadowLog.clear();
        // Before the sign-in result arrives there is no current player, so savePlayerInfo only
        // logs that getCurrentPlayer must come first and sends nothing.
        activity.savePlayerInfo();
        idle();
        assertTrue(logged(TAG, "GetCurrentPlayer first."));
        assertFalse("nothing is sent to the players client", logged(TAG, "rtnCode"));

        // A successful result with ACCOUNT logs its display name and lets the save go through,
        // using the open id as the player id.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                AccountAuthManager.signInResult(0, ACCOUNT));
        idle();
        assertTrue(logged(TAG, "display:玩家一"));
        activity.savePlayerInfo();
        idle();
        assertTrue(logged(TAG, "save player info successfully"));
        assertEquals("openid-1", PlayersClientImpl.savedInfo().playerId);
        assertNull(dialog());
    }

    @Test
    public void silentSignInUsesTheDeviceAccount() {
        AccountAuthManager.setSignedInAccount(ACCOUNT);
        launch();
        assertTrue(logged(TAG, "signIn success"));
        assertNull(signInRequest());
        activity.savePlayerInfo();
        idle();
        assertTrue(logged(TAG, "save player info successfully"));
    }

    @Test
    public void badSignInResultsOpenTheLoginDialog() {
        Intent empty = new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "");
        Intent failed = AccountAuthManager.signInResult(2012, null);
        // A null intent, an empty result extra, and a result with a non-zero code each open the
        // login dialog, whose button starts sign-in again with code 3000.
        for (Intent data : new Intent[]{null, empty, failed}) {
            launch();
            Intent request = signInRequest().intent;
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, data);
            Dialog login = dialog();
            login.findViewById(R.id.btn_longin).performClick();
            assertFalse(login.isShowing());
            assertEquals(3000, signInRequest().requestCode);
        }
        // The login dialog's exit button finishes the activity.
        launch();
        shadowOf(activity).receiveResult(signInRequest().intent, Activity.RESULT_OK, null);
        dialog().findViewById(R.id.btn_Exit).performClick();
        assertTrue(activity.isFinishing());

        // A result string that is not JSON is only logged, and no dialog opens.
        launch();
        shadowOf(activity).receiveResult(signInRequest().intent, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{not json"));
        assertTrue(logged(TAG, "Failed to convert json from signInResult."));
        assertNull(dialog());
    }

    @Test
    public void playerCallsBeforeInitStartInitAgain() {
        AccountAuthManager.setSignedInAccount(ACCOUNT);
        // Init fails with 7002, so silent sign-in does not happen at launch. getCurrentPlayer then
        // gets NOT_INITIALIZED, which starts init again; sign-in follows, and the save uses the
        // account's open id.
        JosAppsClient.failNextInit(7002);
        launch();
        assertFalse(logged(TAG, "signIn success"));
        activity.getCurrentPlayer();
        idle();
        assertTrue(logged(TAG, "rtnCode:" + PlayersClientImpl.NOT_INITIALIZED));
        assertTrue(logged(TAG, "signIn success"));
        activity.savePlayerInfo();
        idle();
        assertEquals("openid-1", PlayersClientImpl.savedInfo().playerId);
    }

    @Test
    public void newerStoreVersionShowsUpdateDialog() {
        // A store version newer than the app's shows the update dialog, naming that version.
        AppUpdateClient.setStoreVersion(new ApkUpgradeInfo(2, "1.1.0"));
        launch();
        assertEquals(1, shown(dialog().getWindow().getDecorView(), "1.1.0").size());
    }

    @Test
    public void lifecycleMovesBuoyAndIsTimed() {
        launch();
        // Pausing hides the buoy and resuming shows it again. Each timed phase logs its duration
        // under the LifecycleTracker tag.
        controller.pause();
        assertFalse(BuoyClient.isShown());
        controller.stop().restart().start().resume();
        idle();
        assertTrue(BuoyClient.isShown());
        for (String phase : new String[]{"create", "start", "resume", "restart"}) {
            assertTrue(phase, logged("LifecycleTracker", AppActivity.class.getName() + " " + phase + " took"));
        }
    }
}
