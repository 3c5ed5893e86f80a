/*
 * Immutable pair of callbacks that register and unregister a listener on an Api.Client, each
 * completing a Boolean TaskCompletionSource. RegisterListenerOp and UnregisterListenerOp each keep
 * a reference to one such pair.
 */
package app.api.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 注册持有者：注册调用和注销调用
 */
public final class ListenerRegistration {

    /**
     * 注册调用
     */
    public final BiConsumer<Api.Client, TaskCompletionSource<Boolean>> register;

    /**
     * 注销调用
     */
    public final BiConsumer<Api.Client, TaskCompletionSource<Boolean>> unregister;

    public ListenerRegistration(BiConsumer<Api.Client, TaskCompletionSource<Boolean>> register,
                                BiConsumer<Api.Client, TaskCompletionSource<Boolean>> unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
