/*
 * Task of type 3 that registers a listener on the request's client. It can run only when the
 * handle's method reports it is available, and it asks for that method's required features. When
 * run, it invokes the registry's register consumer with the client and this task's completion
 * source, then stores the handle in the request's listener map.
 */
package app.api.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureApiTask extends FeatureCheckedTask {
    public final RegisteredListener clientHandle;

    public FeatureApiTask(RegisteredListener clientHandle, TaskCompletionSource taskCompletionSource) {
        super(3, taskCompletionSource);
        this.clientHandle = clientHandle;
    }

    @Override
    public final boolean canRun(ClientRequest request) {
        return this.clientHandle.client.isAvailable();
    }

    @Override
    public final Feature[] requiredFeatures(ClientRequest request) {
        return this.clientHandle.client.getRequiredFeatures();
    }

    @Override
    public final void runTask(ClientRequest request) {
        RegisterListenerMethod registerMethod = this.clientHandle.client;
        Api.Client client = request.getClient();
        ((RegisterListenerOp) registerMethod).registry.register.accept(client, this.taskCompletionSource);
        ListenerHolder.ListenerKey key = this.clientHandle.client.getListenerKey();
        // With a null key the handle is not stored, so a ListenerRemovalTask can never find it
        // later.
        if (key != null) {
            request.getListenerMap().put(key, this.clientHandle);
        }
    }

    @Override
    public final void finish(PendingResultRegistry registry, boolean connected) {}
}
