// Stand-in for Huawei game services' init: HMS Core is present and the agreement accepted, so init
// succeeds, unless failNextInit (set only by a test or a run) makes the next init alone fail.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    private static int nextInitFailure;
    private static boolean initialized;
    private static AntiAddictionCallback antiAddictionCallback;

    public static void failNextInit(int statusCode) {
        nextInitFailure = statusCode;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public Task<Void> init(AppParams params) {
        int failure = nextInitFailure;
        nextInitFailure = 0;
        initialized = failure == 0;
        if (!initialized) {
            return Task.failed(new ApiException(failure));
        }
        // Anti-addiction calls onExit when the player's allowed time is over.
        antiAddictionCallback = params.antiAddictionCallback;
        return Task.succeeded(null);
    }
}
