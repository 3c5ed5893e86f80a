/*
 * Has no fields or behavior beyond a public no-argument constructor.
 */
package app.settings;

/**
 * The app's crash-report settings, as delivered by {@link SettingsController#getSettingsAsync()}.
 * Callers only check whether settings arrived (non-null) before sending reports.
 */
public final class Settings {
    public Settings() {
    }
}
