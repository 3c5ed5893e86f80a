/*
 * Holds one process-wide single-thread executor whose threads come from a NumberedThreadFactory
 * named GAC_Transform, so tasks submitted through getExecutor run one at a time in submission
 * order.
 */
package app.api.core;

import com.google.android.gms.common.util.concurrent.NumberedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 提供 GAC_Transform 单线程执行器
 */
public abstract class GacTransformExecutors {

    /**
     * 执行器
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NumberedThreadFactory("GAC_Transform"));

    /**
     * 获取线程执行器
     */
    public static ExecutorService getExecutor() {
        return executor;
    }
}
