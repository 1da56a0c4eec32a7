// Stand-in for the Huawei Ads service behind the kit: how each request is answered. By default every
// load fills with an ad built from the request; a test or a run may make loads fail with an error
// code for a slot, give native ads a creative type the app does not render, or serve ads without
// app info.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdStandIn {
    public static final int CREATIVE_TYPE_IMAGE = 2;
    // Slot id -> the error code its loads fail with.
    public static final Map<String, Integer> failures = new HashMap<>();
    public static int creativeType = CREATIVE_TYPE_IMAGE;
    public static boolean appAds = true;

    public static void reset() {
        failures.clear();
        creativeType = CREATIVE_TYPE_IMAGE;
        appAds = true;
    }

    // Answers a load on the main thread after the current message, as the kit does.
    public static void answer(String adId, Runnable onFilled, AdListener listener) {
        Integer failure = failures.get(adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onAdFailed(failure);
            } else {
                onFilled.run();
            }
        });
    }
}
