/*
 * Routes each ApiCall to the ClientRequest added under its ClientKey, always on the handler's
 * looper. execute posts message 4, and handleMessage looks up the request there and runs or queues
 * the call. For the APIs listed in lifecycleApiKeys, a ConnectionlessLifecycleHelper takes over
 * connection errors and later answers through reportConnectionFailure or resume. Message 18
 * collects method invocations into a batch with a size limit.
 */
package app.api.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * API 管理器：把每个 ApiCall 交给对应 ClientKey 的 ClientRequest，并收集方法调用遥测
 */
public final class ApiManager implements Handler.Callback {

    public static final Status FAILURE_STATUS = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-out occurred while this API call was in progress.");

    /**
     * Static, so one monitor guards lifecycleHelper and lifecycleApiKeys for every ApiManager.
     * ClientRequest takes the same lock when it checks them.
     */
    public static final Object lock = new Object();

    /**
     * A ConcurrentHashMap, so the loops in reportConnectionFailure and resume do not throw while
     * addClient inserts.
     */
    public final Map<ClientKey, ClientRequest> clientRequests = new ConcurrentHashMap<>();

    /**
     * Keys of the APIs whose connection errors the lifecycle helper shows
     */
    public final Set<ClientKey> lifecycleApiKeys = new ArraySet<>();

    /**
     * Method invocations collected from message 18
     */
    public final ArrayList<MethodInvocation> telemetryBatch = new ArrayList<>();

    public final Handler handler;

    public ConnectionlessLifecycleHelper lifecycleHelper;

    public boolean telemetryEnabled = true;

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper, this);
    }

    public final boolean isTelemetryEnabled() {
        return telemetryEnabled;
    }

    /**
     * The id is the map size before insertion, so keys added in turn get 0, 1, 2. Adding an
     * existing key again replaces its request with one whose id is the current size.
     */
    public final ClientRequest addClient(ClientKey key, Api.Client client) {
        ClientRequest request = new ClientRequest(this, key, client, clientRequests.size());
        clientRequests.put(key, request);
        return request;
    }

    /**
     * Runs the call on the handler thread, on the client added under the key.
     */
    public final void execute(ClientKey key, ApiCall call) {
        handler.sendMessage(handler.obtainMessage(4, Pair.create(key, call)));
    }

    /**
     * A different helper replaces the old key set. The same helper adds its pendingApis to the set
     * it already has.
     */
    public final void registerLifecycleHelper(ConnectionlessLifecycleHelper helper) {
        synchronized (lock) {
            if (lifecycleHelper != helper) {
                lifecycleHelper = helper;
                lifecycleApiKeys.clear();
            }
            lifecycleApiKeys.addAll(helper.pendingApis);
        }
    }

    /**
     * The error was not resolved: the waiting calls of that API fail.
     */
    public final void reportConnectionFailure(ConnectionResult result, int apiId) {
        // Matches on the id given by addClient, which is the id ClientRequest passes to showError.
        for (ClientRequest request : clientRequests.values()) {
            if (request.id == apiId) {
                request.fail(result);
            }
        }
    }

    /**
     * The error was resolved: clients with waiting calls connect again.
     */
    public final void resume() {
        // ClientRequest.connect starts a connection only for clients with queued calls that are
        // neither connected nor connecting.
        for (ClientRequest request : clientRequests.values()) {
            request.connect();
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                Pair<ClientKey, ApiCall> entry = (Pair<ClientKey, ApiCall>) msg.obj;
                ClientRequest request = clientRequests.get(entry.first);
                // An unknown key fails the call at once with API_NOT_CONNECTED, so the call is
                // never left without a result.
                if (request == null) {
                    entry.second.setFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED, "API was not added."));
                } else {
                    request.run(entry.second);
                }
                return true;
            case 18:
                MethodInvocationMessage message = (MethodInvocationMessage) msg.obj;
                // A full batch is dropped: this layer has no telemetry sink to send it to.
                if (telemetryBatch.size() >= message.maxInBatch) {
                    telemetryBatch.clear();
                }
                // With maxInBatch 3, for example, the fourth invocation clears the three already
                // held and becomes the only entry.
                telemetryBatch.add(message.invocation);
                return true;
            // Unhandled codes return false so the Handler treats them as not consumed.
            default:
                return false;
        }
    }
}
