package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds the app's dialogs from a layout. The dialog is already showing when it is returned, so
 * callers look up its views and set their listeners at once.
 */
public class DialogFactory {

    /**
     * Shows the dialog, then sets its window width to widthFactor of the screen width in pixels.
     * The layout's height is left as it is.
     */
    public Dialog create(Activity activity, int layoutId, double widthFactor) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.show();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The cast truncates. For example, a 1080-pixel screen at 0.8 gives 864. GameBridgeTest
        // expects this exact value for the exit dialog.
        params.width = (int) (metrics.widthPixels * widthFactor);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
