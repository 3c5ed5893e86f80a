package app.api.core;

/**
 * 任务结果移除
 */
public final class TaskResultRemover implements u2.e_2 {

    /**
     * 持有者
     */
    public final PendingResultRegistry registry;

    /**
     * 任务来源
     */
    public final u2.l_2 taskSource;

    /**
     * 构造函数
     *
     * @param registry   PendingResultRegistry
     * @param taskSource 任务来源
     */
    public TaskResultRemover(PendingResultRegistry registry, u2.l_2 taskSource) {
        this.registry = registry;
        this.taskSource = taskSource;
    }

    @Override
    public void onComplete(u2.k_2 task) {
        // Drops the finished task source so later failAll calls no longer reach it.
        registry.taskSources.remove(taskSource);
    }
}
