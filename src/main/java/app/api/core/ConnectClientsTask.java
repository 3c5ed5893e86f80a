/*
 * Starts connecting each client in the map. A client that needs Google Play services is first
 * checked against its minimum APK version, and a code of 0 lets it connect with its
 * BindingReportListener. A nonzero code posts a ServiceBindingTask for an optional API. For a
 * required API it posts an ApiErrorTask and stops the loop, so the clients that come later are
 * never started.
 */
package app.api.core;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.Map;

/**
 * 连接每个客户端；Google Play 服务不可用时发出错误任务
 */
public final class ConnectClientsTask implements Runnable {

    public final ConnectingState state;

    public final Map<Api.Client, BindingReportListener> listeners;

    public ConnectClientsTask(ConnectingState state, Map<Api.Client, BindingReportListener> listeners) {
        this.state = state;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        Handler handler = state.stateHolder.handler;
        for (Map.Entry<Api.Client, BindingReportListener> entry : listeners.entrySet()) {
            Api.Client client = entry.getKey();
            // 0 means available. Clients that do not need Play services skip the check and
            // connect.
            int error = 0;
            if (client.requiresGooglePlayServices()) {
                error = state.notifier.isGooglePlayServicesAvailable(state.context, client.getMinApkVersion());
            }
            if (error == 0) {
                client.connect(entry.getValue());
            } else if (entry.getValue().allowApiFailure) {
                // An optional API reports itself unavailable and the others go on.
                handler.sendMessage(handler.obtainMessage(1, new ServiceBindingTask(state, entry.getValue())));
            } else {
                // The failure goes to the holder's handler, so it runs later on that looper rather
                // than inside this loop.
                handler.sendMessage(handler.obtainMessage(1, new ApiErrorTask(this, state, new ConnectionResult(error, null))));
                // Clients after this one in iteration order are not started.
                return;
            }
        }
    }
}
