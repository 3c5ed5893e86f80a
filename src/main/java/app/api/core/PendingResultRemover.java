/*
 * Status listener attached to a BasePendingResult that removes that result from the registry's
 * pendingResults map once it completes, so PendingResultRegistry.failAll no longer tries to force
 * it to fail.
 */
package app.api.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.PendingResult;

/**
 * 结果移除
 */
public final class PendingResultRemover implements PendingResult.StatusListener {

    /**
     * 持有者
     */
    public final PendingResultRegistry registry;

    /**
     * BasePendingResult
     */
    public final BasePendingResult<?> pendingResult;

    /**
     * 构造函数
     *
     * @param registry      PendingResultRegistry
     * @param pendingResult BasePendingResult
     */
    public PendingResultRemover(PendingResultRegistry registry,
                                BasePendingResult<?> pendingResult) {
        this.registry = registry;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onComplete(Status status) {
        // The status is ignored, so success and failure both drop the entry; removing an absent
        // key is harmless.
        registry.pendingResults.remove(pendingResult);
    }
}
