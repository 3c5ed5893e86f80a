/*
 * Returns the stored settings wrapped in an already-completed Task, even when null; reassigning
 * the public field changes what the next call returns.
 */
package app.settings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds the current settings; null means none arrived, and callers then skip sending. */
public class SettingsController implements SettingsProvider {
    public Settings settings;

    public SettingsController(Settings settings) {
        this.settings = settings;
    }

    public Task<Settings> getSettingsAsync() {
        return Tasks.forResult(this.settings);
    }
}
