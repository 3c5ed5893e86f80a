/*
 * Implements GoogleApiClient by handing connection work to a ConnectionStateHolder. The holder's
 * current state (disconnected, connecting or connected) decides what enqueue, execute, connect and
 * disconnect do. Calls enqueued before the connection is up wait in workQueue and run through the
 * holder's state when onConnected fires. The holder reports connected, suspended and failed events
 * back to this object, which passes them to copies of the registered callback and listener lists.
 * A lost service sets resuming and posts delayed messages to ClientHandler, so the client connects
 * again after a pause or a timeout.
 */
package app.api.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.service.Common;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * GoogleApiClient 实现：连接状态由 ConnectionStateHolder 持有
 */
public final class ApiClientImpl extends GoogleApiClient {

    /**
     * Shared with ConnectionStateHolder, which takes its condition from this lock. The holder's
     * connect, disconnect and updateState hold it, and so do enqueue, execute, disconnect and
     * handleTimeout here.
     */
    public final Lock lock = new ReentrantLock();

    public final Context context;

    public final Looper looper;

    /**
     * The same map is read by ConnectionStateHolder. ConnectedState and hasConnectedApi look each
     * task's or API's client up here by key.
     */
    public final Map<Api.AnyClientKey<?>, Api.Client> clients;

    /**
     * ConnectedState adds every task it runs to this tracker, so disconnect can cancel the tasks
     * that have no result yet.
     */
    public final PendingResultTracker resultTracker = new PendingResultTracker();

    /**
     * While this set is non-empty, ConnectedState.disconnect defers instead of disconnecting.
     */
    public final HashSet<PendingTransform> pendingClients = new HashSet<>();

    /**
     * Calls made before the client connected
     */
    public final Queue<BaseImplementation.ApiMethodImpl> workQueue = new LinkedList<>();

    public Set<Scope> connectedSet = new HashSet<>();

    /**
     * Both callback lists are walked over a copy during dispatch, so a callback may register or
     * unregister itself without a ConcurrentModificationException.
     */
    public final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

    public final ArrayList<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    /**
     * Receives the delayed messages 1 and 2 that onConnectionSuspended posts; handleTimeout
     * removes them.
     */
    public final ClientHandler handler;

    public final ConnectionStateHolder stateHolder;

    /**
     * True while waiting to connect again after the service was lost
     */
    public boolean resuming;

    /**
     * The handler and holder are built last because the ConnectionStateHolder constructor reads
     * clients, context, lock and the looper from this object.
     */
    public ApiClientImpl(Context context, Looper looper, Map<Api<?>, Boolean> apiFlags,
                         Map<Api.AnyClientKey<?>, Api.Client> clients) {
        this.context = context;
        this.looper = looper;
        this.clients = clients;
        this.handler = new ClientHandler(this, looper);
        this.stateHolder = new ConnectionStateHolder(this, apiFlags);
    }

    public final boolean shouldResume() {
        return resuming;
    }

    /**
     * The flag is cleared before connecting again, so a later suspension can schedule a new
     * resume.
     */
    public final void resume() {
        resuming = false;
        stateHolder.connect();
    }

    /**
     * Runs under the lock. If resuming is still set, both pending messages are removed so the
     * other one cannot trigger a second reconnect, and then the client connects. If disconnect has
     * already cleared resuming, nothing happens.
     */
    public static void handleTimeout(ApiClientImpl client) {
        client.lock.lock();
        try {
            if (client.resuming) {
                client.resuming = false;
                client.handler.removeMessages(1);
                client.handler.removeMessages(2);
                client.resume();
            }
        } finally {
            client.lock.unlock();
        }
    }

    /**
     * The queue is drained before the callbacks are notified. ConnectingState installs
     * ConnectedState before it reports the connection, so execute does not throw here and queued
     * calls keep their arrival order.
     */
    public final void onConnected(Bundle connectionHint) {
        while (!workQueue.isEmpty()) {
            stateHolder.state.execute(workQueue.remove());
        }
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
            callbacks.onConnected(connectionHint);
        }
    }

    public final void onConnectionSuspended(int cause, boolean deferred) {
        // Cause 1 is a lost service: connect again after a pause (message 1), or when the
        // timeout (message 2) fires first.
        if (cause == ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED && !deferred && !resuming) {
            // The flag is set before posting, so another suspension during the wait schedules
            // nothing more. For one lost service, message 1 fires after 5 s and message 2 after
            // 120 s. A suspension with a deferred disconnect never schedules either message.
            resuming = true;
            handler.sendMessageDelayed(handler.obtainMessage(1), 5000);
            handler.sendMessageDelayed(handler.obtainMessage(2), 120000);
        }
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
            callbacks.onConnectionSuspended(cause);
        }
    }

    public final void onConnectionFailed(ConnectionResult result) {
        for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
            listener.onConnectionFailed(result);
        }
    }

    /**
     * Under the lock, the current state decides what happens: ConnectingState adds the task to
     * workQueue, and ConnectedState runs it at once.
     */
    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T task) {
        lock.lock();
        try {
            return stateHolder.state.enqueue(task);
        } finally {
            lock.unlock();
        }
    }

    /**
     * In ConnectingState this throws IllegalStateException, so work submitted before the
     * connection is up must go through enqueue.
     */
    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T task) {
        lock.lock();
        try {
            return stateHolder.state.execute(task);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The holder takes the lock itself.
     */
    @Override
    public final void connect() {
        stateHolder.connect();
    }

    /**
     * The order matters. Clearing resuming first makes a pending timeout message a no-op in
     * handleTimeout. Tracked and queued calls are cancelled next. Finally the state decides
     * whether to disconnect now or defer.
     */
    @Override
    public final void disconnect() {
        lock.lock();
        try {
            resuming = false;
            resultTracker.cancelAll();
            while (!workQueue.isEmpty()) {
                workQueue.remove().cancel();
            }
            stateHolder.disconnect();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Each half takes and releases the lock on its own, so another thread may act between the
     * disconnect and the connect.
     */
    @Override
    public final void reconnect() {
        disconnect();
        connect();
    }

    @Override
    public final PendingResult<Status> clearDefaultAccountAndReconnect() {
        // The holder is returned at once from both branches and gets its result later.
        StatusPendingResult holder = new StatusPendingResult(this);
        if (!isConnected()) {
            // A temporary client over the Common API makes the call once it connects, then
            // disconnects; a failed connection gives the holder status 8.
            AtomicReference<GoogleApiClient> ref = new AtomicReference<>();
            // The temporary client carries only the Common API's flag and the existing Common
            // client instance taken from this client's maps.
            ApiClientImpl temp = new ApiClientImpl(context, looper,
                    Collections.<Api<?>, Boolean>singletonMap(Common.API, stateHolder.apiFlags.get(Common.API)),
                    Collections.<Api.AnyClientKey<?>, Api.Client>singletonMap(Common.CLIENT_KEY, clients.get(Common.CLIENT_KEY)));
            temp.registerConnectionCallbacks(new ConnectedCallback(this, ref, holder));
            temp.registerConnectionFailedListener(new FailureListener(holder));
            // The reference is filled before connect, so it already holds the temporary client
            // when any of its callbacks run.
            ref.set(temp);
            temp.connect();
            return holder;
        }
        // When already connected, the call goes through this client and its result is handed to a
        // ResultListener built with the holder.
        Common.zaa.zaa(this).setResultCallback(new ResultListener(this, holder, false, this));
        return holder;
    }

    @Override
    public final boolean isConnected() {
        return stateHolder.isConnected();
    }

    /**
     * Only ConnectingState counts as connecting, so a deferred disconnect in ConnectedState still
     * reads as connected.
     */
    @Override
    public final boolean isConnecting() {
        return stateHolder.state instanceof ConnectingState;
    }

    /**
     * True only when this client is connected and the API's own client exists and is itself
     * connected.
     */
    @Override
    public final boolean hasConnectedApi(Api<?> api) {
        Api.Client client = clients.get(api.zab());
        return isConnected() && client != null && client.isConnected();
    }

    /**
     * Any key without a recorded failure reports RESULT_SUCCESS, including an API that was never
     * requested.
     */
    @Override
    public final ConnectionResult getConnectionResult(Api<?> api) {
        ConnectionResult result = stateHolder.failedConnections.get(api.zab());
        return result != null ? result : ConnectionResult.RESULT_SUCCESS;
    }

    @Override
    public final ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException("blockingConnect is not supported");
    }

    @Override
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException("blockingConnect is not supported");
    }

    @Override
    public final void stopAutoManage(FragmentActivity activity) {
        throw new UnsupportedOperationException("stopAutoManage is not supported");
    }

    /**
     * Duplicates are allowed. A callback added twice is called twice, and each unregister removes
     * one copy.
     */
    @Override
    public final void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
    }

    @Override
    public final void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    @Override
    public final boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) {
        return connectionCallbacks.contains(callbacks);
    }

    @Override
    public final void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    @Override
    public final void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public final boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        return failedListeners.contains(listener);
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final Looper getLooper() {
        return looper;
    }

    /**
     * Prints only the simple class name of the current state after the prefix.
     */
    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("state=").println(stateHolder.state.getClass().getSimpleName());
    }
}
