/*
 * Shared Runnable whose run does nothing; use INSTANCE rather than new objects.
 */
package app.api.core;

/**
 * 空任务
 */
public final class NoOpRunnable implements Runnable {

    /**
     * 单例
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {

    }
}
