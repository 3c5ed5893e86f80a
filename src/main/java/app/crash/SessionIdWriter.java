/*
 * Opens a session under a preset id when called, so session opening can be queued as a Callable;
 * it returns null because there is no result.
 */
package app.crash;

import java.util.concurrent.Callable;

/** Opens a session with the given identifier. */
public final class SessionIdWriter implements Callable<Void> {
    public final String sessionId;
    public final CrashController controller;

    public SessionIdWriter(CrashController crashController, String sessionId) {
        this.controller = crashController;
        this.sessionId = sessionId;
    }

    @Override // java.util.concurrent.Callable
    public Void call() {

        CrashController.openSession(this.controller, this.sessionId);
        return null;
    }
}
