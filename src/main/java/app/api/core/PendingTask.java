package app.api.core;

/**
 * 任务持有者
 */
public final class PendingTask {

    /**
     * 任务客户端
     */
    public final ListenerApi client;

    /**
     * 任务执行体
     */
    public final RemoteCaller callback;

    /**
     * 回调任务
     */
    public final Runnable completion;

    /**
     * 构造函数
     *
     * @param client     任务客户端
     * @param callback   任务执行体
     * @param completion 回调任务
     */
    public PendingTask(ListenerApi client, RemoteCaller callback, Runnable completion) {
        // Immutable holder pairing the operation, its remote caller and a completion Runnable.
        this.client = client;
        this.callback = callback;
        this.completion = completion;
    }
}
