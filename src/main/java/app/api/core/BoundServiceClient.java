/*
 * Binds to a service with BIND_AUTO_CREATE and acts as its ServiceConnection. Connection and
 * disconnection are posted to the handler as ServiceConnectedTask and ConnectionSuspendTask, so
 * they run on the handler's looper.
 */
package app.api.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/**
 * 绑定非 Google Play 服务的客户端，连接和断开在 handler 上通知
 */
public final class BoundServiceClient implements ServiceConnection {

    public final Handler handler;

    public final ConnectionCallbacks callbacks;

    /**
     * Set to true by connect before the bind is requested.
     */
    public boolean isConnecting;

    public IBinder binder;

    public BoundServiceClient(Handler handler, ConnectionCallbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }

    /**
     * Returns bindService's result. On false no binding exists, although isConnecting is already
     * true.
     */
    public final boolean connect(Context context, Intent intent) {
        isConnecting = true;
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        handler.post(new ServiceConnectedTask(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        handler.post(new ConnectionSuspendTask(this));
    }
}
