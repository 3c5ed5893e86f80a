/*
 * Groups what is needed to manage one listener: the registration description, the matching
 * unregistration description and a Runnable for completion. All three are final and none is
 * checked for null.
 */
package app.api.core;

/**
 * 任务持有者
 */
public final class RegisteredListener {

    /**
     * 任务客户端
     */
    public final RegisterListenerMethod client;

    /**
     * 任务执行体
     */
    public final UnregisterListenerMethod callback;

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
    public RegisteredListener(RegisterListenerMethod client, UnregisterListenerMethod callback, Runnable completion) {
        // Immutable holder pairing the register and unregister methods with a completion Runnable.
        this.client = client;
        this.callback = callback;
        this.completion = completion;
    }
}
