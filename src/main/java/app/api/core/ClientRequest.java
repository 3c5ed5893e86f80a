/*
 * Manages one API client inside ApiManager. Calls arrive through run and execute at once when the
 * client is connected. Otherwise they wait in the queue while the client connects, with this
 * object as its progress callback. onReportServiceBinding drains the queue on success. On failure
 * it hands the error to a registered lifecycle helper, or fails every queued call. Before a call
 * runs, it is checked against the features the client reports as available.
 */
package app.api.core;

import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 单个 API 的连接和调用队列，运行在 ApiManager 的 handler 线程上
 */
public final class ClientRequest implements BaseGmsClient.ConnectionProgressReportCallbacks {

    public final ApiManager manager;

    public final ClientKey key;

    public final Api.Client client;

    /**
     * Index given by ApiManager.addClient. Lifecycle-helper errors and reportConnectionFailure use
     * it to refer back to this request.
     */
    public final int id;

    /**
     * Calls waiting for the client to connect
     */
    public final Queue<ApiCall> queue = new LinkedList<>();

    public final Map<ListenerHolder.ListenerKey<?>, RegisteredListener> listenerMap = new HashMap<>();

    public final PendingResultRegistry registry = new PendingResultRegistry();

    /**
     * Number of calls run on the client
     */
    public int invocationCount;

    public ClientRequest(ApiManager manager, ClientKey key, Api.Client client, int id) {
        this.manager = manager;
        this.key = key;
        this.client = client;
        this.id = id;
    }

    public final Api.Client getClient() {
        return client;
    }

    public final Map<ListenerHolder.ListenerKey<?>, RegisteredListener> getListenerMap() {
        return listenerMap;
    }

    /**
     * The call is queued before connect because connect does nothing while the queue is empty.
     */
    public final void run(ApiCall call) {
        if (client.isConnected()) {
            execute(call);
            return;
        }
        queue.add(call);
        connect();
    }

    /**
     * Prevents a second connect while one is in progress, and prevents connecting when nothing is
     * waiting.
     */
    public final void connect() {
        if (!queue.isEmpty() && !client.isConnected() && !client.isConnecting()) {
            client.connect(this);
        }
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult result) {
        if (result.isSuccess()) {
            // Queued calls run in arrival order.
            while (!queue.isEmpty()) {
                execute(queue.remove());
            }
            return;
        }
        // With a lifecycle helper registered for this API the user is shown the error first; the
        // helper reports back through reportConnectionFailure or resume.
        synchronized (ApiManager.lock) {
            if (manager.lifecycleHelper != null && manager.lifecycleApiKeys.contains(key)) {
                manager.lifecycleHelper.showError(result, id);
                return;
            }
        }
        fail(result);
    }

    /**
     * Every queued call gets the same Status, built from the result and the API name. Calls that
     * already ran are not touched.
     */
    public final void fail(ConnectionResult result) {
        Status status = new Status(result, "API: " + key.getApiName() + " is not available on this device.");
        while (!queue.isEmpty()) {
            queue.remove().setFailedResult(status);
        }
    }

    /**
     * A FeatureCheckedTask that lacks a feature still runs when its canRun allows it.
     */
    public final void execute(ApiCall call) {
        if (call instanceof FeatureCheckedTask) {
            FeatureCheckedTask task = (FeatureCheckedTask) call;
            Feature missing = missingFeature(task.requiredFeatures(this));
            if (missing != null && !task.canRun(this)) {
                task.setException(new UnsupportedApiCallException(missing));
                return;
            }
        }
        call.finish(registry, client.requiresSignIn());
        try {
            call.execute(this);
            // Counted only when execute returns without a DeadObjectException.
            invocationCount++;
        } catch (DeadObjectException e) {
            // The client is disconnected, but the call itself is neither failed nor queued again
            // here.
            client.disconnect("DeadObjectException thrown while running ApiCall.");
        }
    }

    /**
     * Returns the first required feature that has no available entry with the same name and at
     * least the required version, or null when all are met. For example, requiring version 3 when
     * version 2 is available returns that feature. A null available array makes the first required
     * feature missing.
     */
    public final Feature missingFeature(Feature[] required) {
        if (required == null) {
            return null;
        }
        Feature[] available = client.getAvailableFeatures();
        for (Feature feature : required) {
            boolean found = false;
            for (int i = 0; available != null && i < available.length; i++) {
                if (available[i].getName().equals(feature.getName())
                        && available[i].getVersion() >= feature.getVersion()) {
                    found = true;
                }
            }
            if (!found) {
                return feature;
            }
        }
        return null;
    }
}
