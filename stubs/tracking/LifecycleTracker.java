// Stand-in for the lifecycle timing agent: measures how long each of an activity's create, start,
// resume and restart took and logs it under the activity's name.
package tracking;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LifecycleTracker {
    private static final String TAG = "LifecycleTracker";
    private static final Map<String, String> names = new HashMap<>();
    private static final Map<String, Long> starts = new HashMap<>();

    static void begin(String phase, String activityName) {
        names.put(phase, activityName);
        starts.put(phase, System.nanoTime());
    }

    private static void end(String phase) {
        Long start = starts.remove(phase);
        if (start != null) {
            Log.i(TAG, names.get(phase) + " " + phase + " took "
                    + (System.nanoTime() - start) / 1000000 + " ms");
        }
    }

    public static void recordCreate() {
        end("create");
    }

    public static void trackStart(String activityName) {
        begin("start", activityName);
    }

    public static void endStart() {
        end("start");
    }

    public static void trackResume(String activityName) {
        begin("resume", activityName);
    }

    public static void endResume() {
        end("resume");
    }

    public static void trackRestart(String activityName) {
        begin("restart", activityName);
    }

    public static void endRestart() {
        end("restart");
    }
}
