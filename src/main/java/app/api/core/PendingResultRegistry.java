/*
 * Tracks outstanding BasePendingResults and TaskCompletionSources so they can be failed in bulk;
 * each entry's Boolean marks whether it fails even when failAll is called without all. Both maps
 * have weak keys, so tracking alone does not keep a result alive.
 */
package app.api.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * PendingResultRegistry 管理可以被强制失败的远程调用结果和任务。
 */
public final class PendingResultRegistry {

    /**
     * 集合存储 BasePendingResult，值表示是否总是强制失败
     */
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * 集合存储任务来源，值表示是否总是强制失败
     */
    public final Map<TaskCompletionSource, Boolean> taskSources = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * With all true, every entry fails; otherwise only entries whose value is true
     * fail.
     */
    public final void failAll(boolean all, Status status) {
        // Each map is copied under its own monitor and then iterated without it, so completion
        // listeners that remove entries during the failure calls do not change the map being
        // walked.
        HashMap<BasePendingResult<?>, Boolean> pendingResultsCopy;
        synchronized (pendingResults) {
            pendingResultsCopy = new HashMap<>(pendingResults);
        }
        HashMap<TaskCompletionSource, Boolean> taskSourcesCopy;
        synchronized (taskSources) {
            taskSourcesCopy = new HashMap<>(taskSources);
        }

        for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResultsCopy.entrySet()) {
            if (all || entry.getValue()) {
                // Results that already have a value are left as they are, just as trySetException
                // does nothing for an already completed task.
                entry.getKey().forceFailureUnlessReady(status);
            }
        }

        for (Map.Entry<TaskCompletionSource, Boolean> entry : taskSourcesCopy.entrySet()) {
            if (all || entry.getValue()) {
                entry.getKey().trySetException(new ApiException(status));
            }
        }
    }

    public final void failAllSafely() {
        // Fails only the entries marked true, using ApiManager.FAILURE_STATUS.
        failAll(false, ApiManager.FAILURE_STATUS);
    }
}
