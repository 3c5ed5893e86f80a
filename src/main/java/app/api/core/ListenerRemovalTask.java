/*
 * Task of type 4 that unregisters a listener stored by key in the request's listener map.
 * Availability and required features are both looked up through that stored handle, so a missing
 * key makes the task unrunnable and reports null features. When run, it removes the entry, calls
 * the unregister consumer and clears the listener. If nothing was registered, it completes the
 * source with false.
 */
package app.api.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalTask extends FeatureCheckedTask {
    public final ListenerHolder.ListenerKey key;

    public ListenerRemovalTask(ListenerHolder.ListenerKey key, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.key = key;
    }

    @Override
    public final boolean canRun(ClientRequest request) {
        RegisteredListener clientHandle = request.getListenerMap().get(this.key);
        if (clientHandle == null) {
            return false;
        }
        return clientHandle.client.isAvailable();
    }

    @Override
    public final Feature[] requiredFeatures(ClientRequest request) {
        RegisteredListener clientHandle = request.getListenerMap().get(this.key);
        if (clientHandle == null) {
            return null;
        }
        return clientHandle.client.getRequiredFeatures();
    }

    @Override
    public final void runTask(ClientRequest request) {
        // remove both fetches and drops the entry, so a second removal with the same key finds
        // nothing and yields false.
        RegisteredListener clientHandle = request.getListenerMap().remove(this.key);
        TaskCompletionSource tcs = this.taskCompletionSource;
        if (clientHandle != null) {
            // Requires the handle's callback to be an UnregisterListenerOp.
            UnregisterListenerOp unregisterOp = (UnregisterListenerOp) clientHandle.callback;
            Api.Client client = request.getClient();
            unregisterOp.registry.unregister.accept(client, tcs);
            clientHandle.client.clearListener();
            return;
        }
        tcs.trySetResult(Boolean.FALSE);
    }

    @Override
    public final void finish(PendingResultRegistry registry, boolean connected) {}
}
