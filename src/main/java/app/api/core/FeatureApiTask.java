package app.api.core;

public final class FeatureApiTask extends FeatureCheckedTask {
    public final PendingTask clientHandle;

    public FeatureApiTask(PendingTask clientHandle, tasks.TaskResultSource taskCompletionSource) {
        super(3, taskCompletionSource);
        this.clientHandle = clientHandle;
    }

    @Override
    public final boolean canRun(ClientRequest request) {
        return this.clientHandle.client.isAvailable();
    }

    @Override
    public final common.FeatureSpec[] requiredFeatures(ClientRequest request) {
        return this.clientHandle.client.getRequiredFeatures();
    }

    @Override
    public final void runTask(ClientRequest request) {
        ListenerApi roomStore = this.clientHandle.client;
        clientapi.ServiceClient lastName = request.getClient();
        ((ConnectionRequestOp) roomStore).registry.pendingResults.accept(lastName, this.taskCompletionSource);
        ListenerKey key = this.clientHandle.client.getListenerKey();
        // A null key skips the mapping.
        if (key != null) {
            request.getListenerMap().put(key, this.clientHandle);
        }
    }

    @Override
    public final void finish(PendingResultRegistry registry, boolean connected) {}
}
