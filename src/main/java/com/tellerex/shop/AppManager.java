package com.tellerex.shop;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities: every BaseActivity adds itself when created and leaves when destroyed, so
 * finishAllActivity closes the whole app.
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, newest first.
     */
    public void finishAllActivity() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
