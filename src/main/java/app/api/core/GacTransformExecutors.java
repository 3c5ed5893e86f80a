package app.api.core;

import java.util.concurrent.ExecutorService;

/**
 * 提供 GAC_Transform 单线程执行器
 */
public abstract class GacTransformExecutors {

    /**
     * 执行器
     */
    public static final ExecutorService executor = ((j2.g_2) j2.h_2.zaa()).zaa(new d2.c_2("GAC_Transform"), 1);

    /**
     * 获取线程执行器
     */
    public static ExecutorService getExecutor() {
        // Returns the same shared executor every time; per the class doc it is single-threaded.
        return executor;
    }
}
