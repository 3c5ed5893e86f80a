/*
 * When performed, calls onConnected with a null Bundle on the owning ConnectedState's client
 * callbacks; the client argument goes to the StateBoundTask superclass.
 */
package app.api.core;

/**
 * 恢复后通知连接回调的任务
 */
public final class ReconnectDisconnectTask extends StateBoundTask {

    public final ConnectedState owner;

    public ReconnectDisconnectTask(ConnectedState owner, ConnectedState client) {
        super(client);
        this.owner = owner;
    }

    @Override
    public final void perform() {
        owner.client.connectionCallbacks.onConnected(null);
    }
}
