/*
 * Describes a listener removal by its ListenerKey alone, set once at construction.
 */
package app.api.core;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * 注销监听器的描述
 */
public abstract class UnregisterListenerMethod {

    /**
     * 监听器 key
     */
    public final ListenerHolder.ListenerKey<?> listenerKey;

    protected UnregisterListenerMethod(ListenerHolder.ListenerKey<?> listenerKey) {
        this.listenerKey = listenerKey;
    }
}
