package app.crash;

import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.tasks.Tasks;

/** Continuation that always succeeds with {@code true}. */
public final class TrueContinuation implements SuccessContinuation {
    public TrueContinuation() {
    }

    @Override // app.tasks.SuccessContinuation
    public Task then(Object obj) {
        return then((Void) obj);
    }

    /**
     * Ignores the previous result and always completes with Boolean.TRUE.
     */
    public Task then(Void unused) {
        return Tasks.forResult(Boolean.TRUE);
    }
}
