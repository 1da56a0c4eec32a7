// Stand-in for the lifecycle timing agent: marks the start of an activity's creation, which
// LifecycleTracker.recordCreate measures and logs.
package tracking;

public class ActivityTracker {

    public static void track(String activityName) {
        LifecycleTracker.begin("create", activityName);
    }
}
