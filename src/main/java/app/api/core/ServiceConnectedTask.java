/*
 * Completes a BoundServiceClient connection by clearing the connecting flag, storing the received
 * binder and then calling onConnected with an empty Bundle, so callbacks run only after the binder
 * is in place.
 */
package app.api.core;

import android.os.Bundle;
import android.os.IBinder;

/**
 * 连接服务的任务
 */
public final class ServiceConnectedTask implements Runnable {

    public final BoundServiceClient client;

    public final IBinder binder;

    public ServiceConnectedTask(BoundServiceClient client,
                                IBinder binder) {
        this.client = client;
        this.binder = binder;
    }

    @Override
    public void run() {
        client.isConnecting = false;
        client.binder = binder;
        client.callbacks.onConnected(new Bundle());
    }

}
