/*
 * Declares the calls for preparing a native session by ID and asking whether crash data exists for
 * a given or the current session.
 */
package app.crashreport;

import settings.AppSettingsData;

public interface NativeSessionController {

    void prepareNativeSession(String sessionId, String generator, long startedAt, AppSettingsData settingsData);

    boolean hasCrashDataForSession(String sessionId);

    boolean hasCrashDataForCurrentSession();

    SessionFileProvider getSessionFileProvider(String sessionId);

}
