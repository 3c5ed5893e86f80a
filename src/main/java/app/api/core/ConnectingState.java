/*
 * The connecting state. begin starts every requested client, each with a BindingReportListener,
 * and counts how many must report back. Calls enqueued in the meantime wait in the API client's
 * workQueue, and execute is refused. handleConnectionFailure records each API's failure and keeps
 * the first required one, and finishedPendingConnection counts the reports down. At zero, a
 * required failure ends the attempt through onFailure; otherwise continueConnecting installs
 * ConnectedState and notifies the API client, which drains the queue.
 */
package app.api.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * 连接中的状态：连接每个客户端，全部报告后进入已连接状态
 */
public final class ConnectingState implements ConnectionState {

    public final ConnectionStateHolder stateHolder;

    public final ClientSettings settings;

    public final Map<Api<?>, Boolean> apiFlags;

    public final GoogleApiAvailabilityLight notifier;

    public final Api.AbstractClientBuilder clientBuilder;

    public final Lock lock;

    public final Context context;

    /**
     * 0 while the clients report their binding
     */
    public int step = 0;

    /**
     * Clients still to report. begin sets it to the number of clients and
     * finishedPendingConnection decrements it.
     */
    public int pendingCount;

    /**
     * The first failure of a required API
     */
    public ConnectionResult failure;

    public ConnectingState(ConnectionStateHolder stateHolder, ClientSettings settings, Map<Api<?>, Boolean> apiFlags,
                           GoogleApiAvailabilityLight notifier, Api.AbstractClientBuilder clientBuilder,
                           Lock lock, Context context) {
        this.stateHolder = stateHolder;
        this.settings = settings;
        this.apiFlags = apiFlags;
        this.notifier = notifier;
        this.clientBuilder = clientBuilder;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl> T enqueue(T task) {
        stateHolder.apiClient.workQueue.add(task);
        return task;
    }

    /**
     * A synchronous call cannot wait for the connection here, so enqueue is the only way to submit
     * work in this state.
     */
    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl> T execute(T task) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void begin() {
        // Failures from an earlier attempt are cleared, so getConnectionResult reflects only this
        // one.
        stateHolder.failedConnections.clear();
        Map<Api.Client, BindingReportListener> listeners = new HashMap<>();
        for (Api<?> api : apiFlags.keySet()) {
            Api.Client client = stateHolder.clients.get(api.zab());
            // The API's Boolean flag becomes the listener's allowApiFailure, which
            // ConnectClientsTask reads.
            listeners.put(client, new BindingReportListener(this, api, apiFlags.get(api)));
        }
        // Set before any client starts, so early reports count down from the full total. Two APIs
        // that share one client share one map entry and count once.
        pendingCount = listeners.size();
        // Runs on the calling thread; it is not posted.
        new ConnectClientsTask(this, listeners).run();
    }

    @Override
    public final void connect() {
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, Api api, boolean allowApiFailure) {
    }

    /**
     * A suspension during connecting fails the whole attempt with INTERNAL_ERROR.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        onFailure(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null));
    }

    /**
     * Drops the attempt at once; in this state there is nothing to defer.
     */
    @Override
    public final boolean disconnect() {
        stateHolder.updateState(null);
        return true;
    }

    /**
     * A callback that arrives in a step other than the expected one is treated as an internal
     * error and ends the attempt.
     */
    public final boolean checkStep(int expected) {
        if (step == expected) {
            return true;
        }
        Log.w("GoogleApiClientConnecting", "Unexpected callback in step " + step + ", expected " + expected);
        onFailure(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null));
        return false;
    }

    public final void handleConnectionFailure(ConnectionResult result, Api api, boolean allowApiFailure) {
        // An optional API only records its failure; a required one fails the whole attempt.
        if (!allowApiFailure && failure == null) {
            failure = result;
        }
        stateHolder.failedConnections.put(api.zab(), result);
    }

    /**
     * With three clients, for example, the first two calls return false. The third returns true
     * only if no required API failed; otherwise it calls onFailure and returns false.
     */
    public final boolean finishedPendingConnection() {
        pendingCount--;
        if (pendingCount > 0) {
            return false;
        }
        if (failure != null) {
            onFailure(failure);
            return false;
        }
        return true;
    }

    public final void continueConnecting() {
        // There is no sign-in step, so connecting finishes here.
        step = 1;
        stateHolder.state = new ConnectedState(stateHolder);
        stateHolder.state.begin();
        // Wakes any thread waiting on the holder's condition now that the state has changed.
        stateHolder.condition.signalAll();
        GacTransformExecutors.getExecutor().execute(new CancelNotificationTask(this));
        // ApiClientImpl.onConnected receives a null hint and drains workQueue into the new
        // ConnectedState.
        stateHolder.connectionCallbacks.onConnected(null);
    }

    public final void onFailure(ConnectionResult result) {
        // Disconnects every client and reports the result.
        stateHolder.updateState(result);
        stateHolder.connectionCallbacks.onConnectionFailed(result);
    }
}
