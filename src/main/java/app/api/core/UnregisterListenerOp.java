/*
 * Concrete listener removal that adds a ListenerRegistration to the inherited ListenerKey. The raw
 * ListenerKey argument is stored unchanged in the wildcard-typed field.
 */
package app.api.core;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * 注销监听器的操作
 */
public final class UnregisterListenerOp extends UnregisterListenerMethod {

    /**
     * 注册持有者
     */
    public final ListenerRegistration registry;

    /**
     * 构造函数
     *
     * @param registry 注册持有者
     * @param callback 监听器 key
     */
    public UnregisterListenerOp(ListenerRegistration registry, ListenerHolder.ListenerKey callback) {
        // Keeps the registration holder; the listener key goes to UnregisterListenerMethod.
        super(callback);
        this.registry = registry;
    }

}
