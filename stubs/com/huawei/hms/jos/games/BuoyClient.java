// Stand-in for Huawei game services' floating buoy: keeps whether it is shown.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    private static boolean shown;

    public static boolean isShown() {
        return shown;
    }

    public void showFloatWindow() {
        shown = true;
        Log.i("BuoyClient", "float window shown");
    }

    public void hideFloatWindow() {
        shown = false;
        Log.i("BuoyClient", "float window hidden");
    }
}
