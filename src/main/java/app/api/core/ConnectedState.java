/*
 * The connected state. Tasks run at once on their API's client and stay in the API client's
 * resultTracker until they get a status. A DeadObjectException during a call is posted to the
 * holder's handler as an ApiCallFailureTask instead of being thrown. Disconnect is deferred while
 * pending transforms exist, and a later connect then posts a ReconnectDisconnectTask. A suspension
 * returns the holder to the disconnected state.
 */
package app.api.core;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Iterator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;

/**
 * 直接在已连接的客户端上执行请求的连接状态。
 */
public final class ConnectedState implements ConnectionState {

    /**
     * True while disconnect is deferred for pending transforms. connect clears it and posts
     * onConnected.
     */
    public boolean disconnectDeferred = false;

    /**
     * 持有者
     */
    public final ConnectionStateHolder client;

    /**
     * 构造函数
     *
     * @param client 持有者
     */
    public ConnectedState(ConnectionStateHolder client) {
        this.client = client;
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl> T enqueue(T task) {
        // Nothing is queued in this state; the task runs at once.
        return this.execute(task);
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl> T execute(T task) {
        try {
            // 将请求登记到结果跟踪器中
            PendingResultTracker tracker = client.apiClient.resultTracker;
            // The task is tracked and given the release listener before it runs.
            tracker.pendingResults.add(task);
            // The listener removes the task once it gets a status, so the tracker keeps only tasks
            // that are still unfinished.
            task.addStatusListener(status -> tracker.pendingResults.remove(task));
            ApiClientImpl apiClient = client.apiClient;
            Api.AnyClientKey clientKey = task.getClientKey();
            Api.Client connection = apiClient.clients.get(clientKey);
            // Fails with this message when the task's API has no client in this apiClient.
            Preconditions.checkNotNull(connection, "Appropriate Api was not requested.");

            // The task runs unless its client is disconnected and has a recorded failure; only
            // that case gets Status 17.
            if (connection.isConnected() || !client.failedConnections.containsKey(task.getClientKey())) {
                // For example, a connected client runs the task even when a failure was recorded
                // earlier. A disconnected client with no failure entry also runs it.
                task.run(connection);
            } else {
                task.setFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
            }
        } catch (DeadObjectException e) {
            // A dead remote object is posted as a suspension on the handler instead of thrown. The
            // task is still returned.
            ApiCallFailureTask failureTask = new ApiCallFailureTask(this, this);
            Handler handler = this.client.handler;
            handler.sendMessage(handler.obtainMessage(1, failureTask));
        }

        return task;
    }

    /**
     * Nothing to set up, because ConnectingState installs this state only after every client has
     * reported.
     */
    @Override
    public final void begin() {
    }

    @Override
    public final void connect() {
        if (this.disconnectDeferred) {
            this.disconnectDeferred = false;
            ReconnectDisconnectTask reconnectDisconnectTask = new ReconnectDisconnectTask(this, this);
            Handler handler = this.client.handler;
            handler.sendMessage(handler.obtainMessage(1, reconnectDisconnectTask));
        }
    }

    /**
     * Connection events from the connecting phase are ignored once connected.
     */
    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult, Api api, boolean allowApiFailure) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // State is cleared before callbacks, which receive the deferred-disconnect flag.
        this.client.updateState(null);
        // When disconnectDeferred is true, ApiClientImpl does not schedule a resume.
        this.client.connectionCallbacks.onConnectionSuspended(cause, this.disconnectDeferred);
    }

    @Override
    public final boolean disconnect() {
        // A disconnect is already deferred, so nothing more is done.
        if (this.disconnectDeferred) {
            return false;
        }
        // With two pending transforms, for example, both lose their listeners and the state stays
        // connected. With none, the holder moves to DisconnectedState and its caller clears
        // failedConnections.
        HashSet pendingClients = this.client.apiClient.pendingClients;
        if (pendingClients != null && !pendingClients.isEmpty()) {
            // When transforms are pending, their listeners are detached and the disconnect is
            // deferred. It returns true only when nothing is pending.
            this.disconnectDeferred = true;
            Iterator iterator = pendingClients.iterator();
            while (iterator.hasNext()) {
                ((PendingTransform) iterator.next()).listener = null;
            }
            return false;
        }
        // A null result records a plain disconnect rather than a failed attempt.
        this.client.updateState(null);
        return true;
    }

}
