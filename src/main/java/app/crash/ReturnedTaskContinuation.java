/*
 * Hands the previous step's result on as a Task, so that result must itself be a Task or the cast
 * throws ClassCastException.
 */
package app.crash;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** Continues with the task the previous step returned, for {@link BackgroundWorker#submitTask}. */
public final class ReturnedTaskContinuation implements SuccessContinuation {
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return (Task) obj;
    }
}
