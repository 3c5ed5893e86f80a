/*
 * Every crash file path is built from one root directory, and two static helpers serve all crash
 * classes: a listing that never returns null and a delete that removes children before their
 * parent.
 */
package app.crash;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Crash-report files. The root holds the markers; sessions/&lt;id&gt; holds an open session's events
 * and log, reports/&lt;id&gt; a finished session waiting to be sent.
 */
public final class FileStore {
    public final File rootDir;

    public FileStore(File rootDir) {
        this.rootDir = rootDir;
        // Only the root is created here; sessions and reports are created by the callers that
        // write into them.
        rootDir.mkdirs();
    }

    public List<File> getCommonFiles(FilenameFilter filter) {
        return listFiles(this.rootDir, filter);
    }

    public File getSessionsDir() {
        return new File(this.rootDir, "sessions");
    }

    public File getSessionDir(String sessionId) {
        return new File(getSessionsDir(), sessionId);
    }

    public File getReportsDir() {
        return new File(this.rootDir, "reports");
    }

    public static List<File> listFiles(File dir, FilenameFilter filter) {
        // File.listFiles returns null when the path is missing, is not a directory or cannot be
        // read; that case becomes an empty list, so callers can loop without a check.
        File[] files = dir.listFiles(filter);
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }

    public static void deleteRecursive(File file) {
        // For a plain file the listing is empty, so only the file is deleted; for a directory the
        // children go first because File.delete cannot remove a non-empty directory.
        for (File child : listFiles(file, null)) {
            deleteRecursive(child);
        }
        file.delete();
    }
}
