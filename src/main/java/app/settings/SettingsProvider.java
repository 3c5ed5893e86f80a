package app.settings;

/** Source of the crash-report settings; {@link SettingsController} is the implementation. */
public interface SettingsProvider {
}
