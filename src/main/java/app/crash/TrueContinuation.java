/*
 * Turns any successful task into one completed with Boolean.TRUE, ignoring the previous result.
 * The raw then casts its input to Void, so any non-null result throws ClassCastException.
 */
package app.crash;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Continuation that always succeeds with {@code true}. */
public final class TrueContinuation implements SuccessContinuation {
    public TrueContinuation() {
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return then((Void) obj);
    }

    public Task then(Void unused) {
        return Tasks.forResult(Boolean.TRUE);
    }
}
