/*
 * Process-wide list of activities reached through getInstance(). ArrayList allows duplicates, and
 * remove() drops only the first match.
 */
package util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The web screens stacked over MainActivity (added by TrackedActivity), so MainActivity can close
 * them all.
 */
public final class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final ArrayList<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so a finish() that leads to removeActivity does not disturb the
        // iteration; clear() then empties the list either way.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
