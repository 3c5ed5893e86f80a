/*
 * Base for API calls whose outcome goes to a Boolean TaskCompletionSource given at construction.
 * Subclasses supply canRun, requiredFeatures and runTask. The final failure methods and execute
 * all complete that same source with trySetException, so the first completion wins and later
 * attempts are ignored without error.
 */
package app.api.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 先检查特征再执行的任务，结果写入 TaskCompletionSource
 */
public abstract class FeatureCheckedTask extends ApiCall {

    protected final TaskCompletionSource<Boolean> taskCompletionSource;

    protected FeatureCheckedTask(int type, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(type);
        this.taskCompletionSource = taskCompletionSource;
    }

    public abstract boolean canRun(ClientRequest request);

    public abstract Feature[] requiredFeatures(ClientRequest request);

    public abstract void runTask(ClientRequest request);

    @Override
    public final void setFailedResult(Status status) {
        // A Status failure is wrapped in ApiException, so the failed task still carries the status
        // code.
        taskCompletionSource.trySetException(new ApiException(status));
    }

    @Override
    public final void setException(Exception e) {
        taskCompletionSource.trySetException(e);
    }

    @Override
    public final void execute(ClientRequest request) {
        // A RuntimeException from runTask fails the task instead of reaching the caller. Success
        // is never set here, so runTask must complete the source itself.
        try {
            runTask(request);
        } catch (RuntimeException e) {
            taskCompletionSource.trySetException(e);
        }
    }
}
