/*
 * One shared instance serves every caller, and init must run before any read or write because
 * prefs stays null until then. The file is opened through the application context.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store over one SharedPreferences file. A value is kept by its runtime type
 * (String, Integer, Boolean) and read back by the type of the default.
 */
public final class PreferenceStore {
    private static final PreferenceStore instance = new PreferenceStore();
    private SharedPreferences prefs;

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ssamcafe", Context.MODE_PRIVATE);
    }

    /**
     * The default's type picks the getter, so it must match how the key was stored; a null default
     * is read as a String.
     */
    public Object getValue(String key, Object defValue) {
        if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        }
        if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        }
        return prefs.getString(key, (String) defValue);
    }

    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as Long or Float, fails this cast with ClassCastException
            // before anything is written.
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
