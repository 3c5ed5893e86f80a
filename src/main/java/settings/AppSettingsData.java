package settings;

/** Settings handed to the native-crash component; it reads nothing from them yet. */
public class AppSettingsData {
}
