package app.api.core;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * 注销监听器的描述
 */
public abstract class RemoteCaller {

    /**
     * 监听器 key
     */
    public final ListenerHolder.ListenerKey<?> listenerKey;

    protected RemoteCaller(ListenerHolder.ListenerKey<?> listenerKey) {
        this.listenerKey = listenerKey;
    }
}
