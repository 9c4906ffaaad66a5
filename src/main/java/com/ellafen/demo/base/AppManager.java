package com.ellafen.demo.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ellafen.demo.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, fed by the activity lifecycle callbacks the App registers; the top
 * is the current activity.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Ordered by last create or resume, with the current activity at the end.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager get() {
        return INSTANCE;
    }

    /**
     * The most recently created or resumed activity still alive, or null when none is.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void killActivity(Class<? extends Activity> cls) {
        // Iterates a copy, so the list can change while activities finish.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match; subclasses are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity except those of the given class.
     */
    public void killAll(Class<? extends Activity> except) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match; subclasses of except are finished too.
            if (activity.getClass() != except) {
                activity.finish();
            }
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(currentContext(), cls));
    }

    /**
     * Starts from the current activity, or from the app context in a new task when none is alive.
     */
    public void startActivity(Intent intent) {
        Context context = currentContext();
        // The app context is not an Activity, and starting from it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Context currentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : App.getAppContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Remove then add moves an activity already listed to the end, so none appears twice.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activities leave the list only here, so a finishing activity can still be current until
        // it is destroyed.
        activities.remove(activity);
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
