/*
 * When performed, tells the owning ConnectedState that the connection is suspended because the
 * service disconnected; the client passed in goes to the StateBoundTask superclass.
 */
package app.api.core;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * 执行请求时远程对象失效后，通知连接挂起的任务
 */
public final class ApiCallFailureTask extends StateBoundTask {

    public final ConnectedState owner;

    public ApiCallFailureTask(ConnectedState owner, ConnectedState client) {
        super(client);
        this.owner = owner;
    }

    @Override
    public final void perform() {
        // Passes the same cause ConnectionSuspendTask passes.
        owner.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
    }
}
