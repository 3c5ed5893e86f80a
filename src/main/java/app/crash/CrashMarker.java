/*
 * Creates a marker file whose presence signals a crash to the next start.
 */
package app.crash;

import java.io.File;
import java.io.IOException;

import app.crashreport.CrashLogger;

/** File that tells the next app start that the app crashed. */
public final class CrashMarker {
    public final File file;

    public CrashMarker(File file) {
        this.file = file;
    }

    public void create() {
        try {
            // Does nothing if the file already exists; an I/O failure is only logged, so the
            // caller goes on without a marker.
            this.file.createNewFile();
        } catch (IOException e) {
            CrashLogger.getLogger().e("Could not create crash marker " + this.file, e);
        }
    }
}
