/*
 * Pairs a ClientKey with a TaskCompletionSource created at construction, so whoever completes the
 * source can also tell which client the result belongs to; the getters return these stored
 * instances.
 */
package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 任务执行体，存储任务和相关key
 */
public final class KeyedTaskSource {

    /**
     * 任务执行体
     */
    public final TaskCompletionSource taskSource = new TaskCompletionSource();

    /**
     * API key
     */
    public final ClientKey apiKey;

    /**
     * 构造函数
     *
     * @param apiKey API key
     */
    public KeyedTaskSource(ClientKey apiKey) {
        this.apiKey = apiKey;
    }

    public final ClientKey getApiKey() {
        return apiKey;
    }

    public final TaskCompletionSource getTaskSource() {
        return taskSource;
    }

}
