/*
 * Holds one compile-time switch that selects the store build.
 */
package app.background;

/**
 * Build flag: true for the Google Play build, false for the ONE store build.
 */
public final class StoreBuildFlags {
    /**
     * A constant, so switching stores needs a rebuild, and the getter always returns this value.
     */
    public static final boolean IS_GOOGLE_STORE = true;

    public static boolean getIsGoogleStore() {
        return IS_GOOGLE_STORE;
    }
}
