/*
 * Keeps a static handle to the running application and tracks the activity in front, by
 * registering itself for its own activity lifecycle callbacks in onCreate. getInstance and
 * getPreferences read instance, which is set only once onCreate has run, so calls made before that
 * get null. currentActivity follows the most recently resumed activity, so it can still point at a
 * paused or stopped one.
 */
package shouji.gushi;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class YWHUEApplicationController extends Application implements Application.ActivityLifecycleCallbacks {
    private static YWHUEApplicationController instance;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static YWHUEApplicationController getInstance() {
        return instance;
    }

    /** The app's preferences, where WKeys keeps its settings. */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /** The activity in front, which the rewarded video is shown over. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The check matters when a new activity resumes before the old one is destroyed: the old
        // one's destruction must not wipe out the newer reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
