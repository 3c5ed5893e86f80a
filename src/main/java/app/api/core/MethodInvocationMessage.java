/*
 * Immutable value carrying one MethodInvocation with a version number and batching limits: a batch
 * period in milliseconds and a maximum count per batch. All fields are set only in the
 * constructor.
 */
package app.api.core;

import com.google.android.gms.common.internal.MethodInvocation;

/**
 * 方法调用遥测消息，由 ApiManager 的 handler 读取
 */
public final class MethodInvocationMessage {

    public final MethodInvocation invocation;

    public final int version;

    public final long batchPeriodMillis;

    public final int maxInBatch;

    public MethodInvocationMessage(MethodInvocation invocation, int version, long batchPeriodMillis, int maxInBatch) {
        this.invocation = invocation;
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInBatch = maxInBatch;
    }
}
