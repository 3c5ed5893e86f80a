/*
 * Completion listener that removes its TaskCompletionSource from the registry's taskSources map
 * once the task finishes, whatever the outcome, so PendingResultRegistry.failAll no longer
 * considers it.
 */
package app.api.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 任务结果移除
 */
public final class TaskResultRemover implements OnCompleteListener {

    /**
     * 持有者
     */
    public final PendingResultRegistry registry;

    /**
     * 任务来源
     */
    public final TaskCompletionSource taskSource;

    /**
     * 构造函数
     *
     * @param registry   PendingResultRegistry
     * @param taskSource 任务来源
     */
    public TaskResultRemover(PendingResultRegistry registry, TaskCompletionSource taskSource) {
        this.registry = registry;
        this.taskSource = taskSource;
    }

    @Override
    public void onComplete(Task task) {
        // Removing a key that is already absent does nothing.
        registry.taskSources.remove(taskSource);
    }
}
