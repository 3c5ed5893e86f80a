/*
 * When performed, passes the stored ConnectionResult to the failure handler of the owning
 * ConnectClientsTask's state; the client given to the constructor goes to the StateBoundTask
 * superclass.
 */
package app.api.core;

import javax.annotation.concurrent.GuardedBy;
import com.google.android.gms.common.ConnectionResult;

/**
 * 请求错误的任务
 */
public final class ApiErrorTask extends StateBoundTask {

    public final ConnectClientsTask owner;

    public final ConnectionResult error;

    public ApiErrorTask(ConnectClientsTask owner, ConnectionState client, ConnectionResult error) {
        super(client);
        this.owner = owner;
        this.error = error;
    }

    @GuardedBy("mLock")
    @Override
    public final void perform() {
        owner.state.onFailure(error);
    }
}
