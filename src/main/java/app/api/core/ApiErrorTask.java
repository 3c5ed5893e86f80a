package app.api.core;

import javax.annotation.concurrent.GuardedBy;

/**
 * 请求错误的任务
 */
public final class ApiErrorTask extends StateBoundTask {

    public final ConnectionProgressListener owner;

    public final V1.b_2 error;

    public ApiErrorTask(ConnectionProgressListener owner, ConnectionState client, V1.b_2 error) {
        super(client);
        this.owner = owner;
        this.error = error;
    }

    @GuardedBy("mLock")
    @Override
    public final void perform() {
        // The owner's state is read when the task runs, not when it is created.
        owner.state.onFailure(error);
    }
}
