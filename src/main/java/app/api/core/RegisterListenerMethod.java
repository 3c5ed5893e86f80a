/*
 * Describes a listener registration: the ListenerHolder, the features it needs, an auto-resolve
 * flag and an integer method key, all fixed at construction. The getters read these fields or the
 * holder directly. clearListener empties the holder, so the instance stays usable but no longer
 * reaches its listener.
 */
package app.api.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * 注册监听器的描述
 */
public abstract class RegisterListenerMethod {

    public final ListenerHolder<?> holder;

    public final Feature[] features;

    public final boolean autoResolve;

    public final int methodKey;

    protected RegisterListenerMethod(ListenerHolder<?> holder, Feature[] features, boolean autoResolve, int methodKey) {
        this.holder = holder;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }

    /**
     * True when the call may run although the client lacks a required feature.
     */
    public boolean isAvailable() {
        return autoResolve;
    }

    public Feature[] getRequiredFeatures() {
        return features;
    }

    public ListenerHolder.ListenerKey<?> getListenerKey() {
        return holder.getListenerKey();
    }

    public void clearListener() {
        holder.clear();
    }
}
