/*
 * Holds the current ConnectionState for an ApiClientImpl and changes it under the API client's
 * lock. It starts disconnected. connect and disconnect forward to the current state, and
 * updateState moves back to DisconnectedState, records the result and wakes threads waiting on the
 * condition. Its handler runs the tasks the states post, on the API client's looper.
 */
package app.api.core;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * 持有当前连接状态
 */
public final class ConnectionStateHolder {

    public final ApiClientImpl apiClient;

    /**
     * Receives connected and suspended events; it is the API client itself.
     */
    public final ApiClientImpl connectionCallbacks;

    public final Map<Api.AnyClientKey<?>, Api.Client> clients;

    public final Lock lock;

    public final Condition condition;

    /**
     * No sign-in client is built in this layer, so settings and clientBuilder stay null.
     */
    public final ClientSettings settings = null;

    public final Api.AbstractClientBuilder clientBuilder = null;

    public final Map<Api<?>, Boolean> apiFlags;

    public final GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();

    public final Context context;

    public final Handler handler;

    /**
     * Connection errors per API from the last attempt. ConnectingState clears it in begin, and a
     * completed disconnect clears it too.
     */
    public final Map<Api.AnyClientKey<?>, ConnectionResult> failedConnections = new HashMap<>();

    /**
     * The result the last connection attempt ended with
     */
    public ConnectionResult lastResult;

    /**
     * Volatile, so isConnected and ApiClientImpl.isConnecting can read the latest state without
     * taking the lock.
     */
    public volatile ConnectionState state;

    public ConnectionStateHolder(ApiClientImpl apiClient, Map<Api<?>, Boolean> apiFlags) {
        this.apiClient = apiClient;
        this.connectionCallbacks = apiClient;
        this.clients = apiClient.clients;
        this.lock = apiClient.lock;
        // Created from the shared lock, so a thread must hold the API client's lock to wait on it.
        this.condition = lock.newCondition();
        this.apiFlags = apiFlags;
        this.context = apiClient.context;
        // Message 1 carries a StateBoundTask.
        this.handler = new Handler(apiClient.getLooper(), msg -> {
            if (msg.what != 1) {
                return false;
            }
            ((StateBoundTask) msg.obj).run(this);
            return true;
        });
        this.state = new DisconnectedState(this);
    }

    public final void connect() {
        lock.lock();
        try {
            state.connect();
        } finally {
            lock.unlock();
        }
    }

    public final void disconnect() {
        lock.lock();
        try {
            // Failures are kept when the state defers, so getConnectionResult still reports them
            // until the disconnect actually happens.
            if (state.disconnect()) {
                failedConnections.clear();
            }
        } finally {
            lock.unlock();
        }
    }

    public final boolean isConnected() {
        return state instanceof ConnectedState;
    }

    public final void updateState(ConnectionResult result) {
        lock.lock();
        try {
            // null marks a plain disconnect; a ConnectionResult marks a failed attempt.
            lastResult = result;
            state = new DisconnectedState(this);
            // begin runs while the lock is still held, before any waiting thread wakes.
            state.begin();
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
