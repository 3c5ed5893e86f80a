/*
 * Marks the BoundServiceClient as no longer connecting and drops its binder, then tells its
 * callbacks the service disconnected; clearing comes first, so the callback already sees no
 * binder.
 */
package app.api.core;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * 连接挂起的任务
 */
public final class ConnectionSuspendTask implements Runnable {

    public final BoundServiceClient client;

    public ConnectionSuspendTask(BoundServiceClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.isConnecting = false;
        client.binder = null;
        client.callbacks.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
    }
}
