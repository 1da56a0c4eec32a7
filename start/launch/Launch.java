/*
 * Runs the launch under JUnit so that the Robolectric runner builds the Android environment, then
 * finds the activity class named by the package's launch intent, takes it through its start-up
 * lifecycle and drains the main looper. It then dumps the activity's view tree, any dialog still
 * showing, the next activity the app asked to start and the captured log. print walks each view
 * tree depth first.
 */
package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as the launcher does (the manifest's MAIN/LAUNCHER intent), then
 * prints what is on screen and the app's log. Not a test: it asserts nothing and is not part of
 * the test run. Run it with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        // Going through JUnitCore instead of calling launch() directly lets the runner create the
        // Robolectric sandbox that the Android calls need.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // This is null when the package has no launcher activity; the next line then throws, and
        // the run ends as a failure with exit code 1.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lzy.jdnls.huawei");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the tasks already due on the main looper, such as answers posted through a Handler,
        // so the dump shows the screen after them; posts delayed into the future stay pending.
        shadowOf(activity.getMainLooper()).idle();

        System.out.println("== on screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
        // The latest dialog may already be dismissed, so it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        // Peeking leaves the intent queued; if no activity was started, this prints null.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        System.out.println("== started activity: " + started);
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }

    private static void print(View view, String indent) {
        String visibility = view.getVisibility() == View.VISIBLE ? "visible"
                : view.getVisibility() == View.GONE ? "gone" : "invisible";
        // getResourceEntryName throws for an id with no resource entry.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String image = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " [image]" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + visibility
                + " " + view.getWidth() + "x" + view.getHeight() + " at y=" + view.getTop() + text + image);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
