/*
 * Receives the result of binding to a service during a connect and feeds it back into a
 * ConnectingState. It requires the client's handler thread and holds the client's lock while it
 * records a failed binding, then resumes connecting once no pending connection remains.
 */
package app.api.core;

import android.os.Looper;

import com.google.android.gms.common.api.Api;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

/**
 * 接收服务绑定结果的监听器
 */
public final class BindingReportListener implements BaseGmsClient.ConnectionProgressReportCallbacks {

    /**
     * 客户端弱引用
     */
    public final WeakReference<ConnectingState> client;

    /**
     * 远程调用器
     */
    public final Api<?> api;

    /**
     * 允许此 API 连接失败
     */
    public final boolean allowApiFailure;

    public BindingReportListener(ConnectingState client, Api<?> api, boolean allowApiFailure) {
        // Held weakly so that a late binding report does not keep an abandoned ConnectingState
        // alive; a cleared reference turns the report into a no-op.
        this.client = new WeakReference<>(client);
        this.api = api;
        this.allowApiFailure = allowApiFailure;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        ConnectingState client = this.client.get();
        if (client == null) {
            return;
        }
        Preconditions.checkState(Looper.myLooper() == client.stateHolder.apiClient.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");

        Lock lock = client.lock;
        lock.lock();
        try {
            // The report is applied only when checkStep(0) holds, so a report arriving in any
            // other step is ignored. A successful binding skips failure handling but can still
            // complete the pending set.
            if (client.checkStep(0)) {
                if (!connectionResult.isSuccess()) {
                    client.handleConnectionFailure(connectionResult, api, allowApiFailure);
                }
                if (client.finishedPendingConnection()) {
                    client.continueConnecting();
                }
            }
        } finally {
            lock.unlock();
        }
    }

}
