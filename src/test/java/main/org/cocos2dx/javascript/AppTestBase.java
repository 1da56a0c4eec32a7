/*
 * AppTestBase is the shared Robolectric base for these tests. Before each test it clears static
 * state that the app and its service libraries keep. launch() builds AppActivity from the
 * package's launch intent through setup() and then drains the main looper. The helpers read
 * results back: log lines by tag, the latest dialog that is still showing, visible TextViews
 * matched by substring under a root, the content layer that holds a view and its gravity, and the
 * next started intent.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdStandIn;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.account.AccountAuthManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.NativeAdBottom;

import static org.robolectric.Shadows.shadowOf;

/** Launches AppActivity as the launcher does and reads what it shows and logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void resetServices() {
        AdStandIn.reset();
        AccountAuthManager.setSignedInAccount(null);
        AppUpdateClient.setStoreVersion(null);
        AppActivity.intervalStamps.clear();
        Cocos2dxJavascriptJavaBridge.evaluated().clear();
    }

    protected AppActivity launch() {
        // The bottom ad keeps its container while it holds an ad; a new activity starts without.
        AppActivity.mBottomNativeAd = new NativeAdBottom();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lzy.jdnls.huawei");
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the content view is laid out when launch() returns.
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog has been dismissed, so tests can assert that nothing
        // is open.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected View content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The visible views under root that show text containing the given text. */
    protected static List<TextView> shown(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // The walk stops at the first view that is not shown, because isShown is also false for
        // every descendant of a hidden view.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The layer of the content that holds view. */
    protected View layer(View view) {
        // Climbs until the parent is the content view. A view outside the content view has no such
        // ancestor, and the cast then fails.
        while (view.getParent() != content()) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected int layerGravity(View view) {
        // Layers are direct children of the content FrameLayout, so their params are
        // FrameLayout.LayoutParams.
        return ((FrameLayout.LayoutParams) layer(view).getLayoutParams()).gravity;
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
