/*
 * Mutable holder for a result callback. The listener field is public and may be cleared to null.
 */
package app.api.core;

import com.google.android.gms.common.api.ResultCallbacks;

/**
 * 等待中的结果转换
 */
public final class PendingTransform {

    /**
     * Set to null when the client detaches the transform on disconnect.
     */
    public ResultCallbacks<?> listener;

    public PendingTransform(ResultCallbacks<?> listener) {
        this.listener = listener;
    }
}
