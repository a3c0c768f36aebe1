/*
 * Receives Application lifecycle callbacks once AppContext.init registers it, and writes straight
 * into AppContext's package-private field. Only resume and pause matter; the other callbacks are
 * empty.
 */
package ua.ex.exmail.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AppContext's current activity: the one resumed last, cleared when it pauses.
 */
class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    final AppContext appContext;

    CurrentActivityTracker(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appContext.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check covers a new activity resuming before the old one pauses: without it,
        // the old pause would wipe the newer activity.
        if (appContext.currentActivity == activity) {
            appContext.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
