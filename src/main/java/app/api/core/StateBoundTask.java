/*
 * Unit of work tied to the ConnectionState that was current when it was created. run takes the
 * holder's lock and compares states by identity. It calls perform only on a match and holds the
 * lock for the whole call.
 */
package app.api.core;

/**
 * 绑定到某个连接状态的任务，状态改变后不再执行
 */
public abstract class StateBoundTask {

    public final ConnectionState state;

    protected StateBoundTask(ConnectionState state) {
        this.state = state;
    }

    public abstract void perform();

    public final void run(ConnectionStateHolder holder) {
        holder.lock.lock();
        try {
            // A task posted for a state that is no longer current is dropped.
            if (holder.state != state) {
                return;
            }
            perform();
        } finally {
            holder.lock.unlock();
        }
    }
}
