/*
 * Concrete listener registration that adds a ListenerRegistration to the fields of
 * RegisterListenerMethod. The raw ListenerHolder argument is stored in the inherited wildcard
 * field. The argument named requiredFeatureMismatch becomes the inherited methodKey, and
 * autoResolve becomes the value isAvailable returns.
 */
package app.api.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * 注册监听器的操作
 */
public final class RegisterListenerOp extends RegisterListenerMethod {

    /**
     * 注册持有者
     */
    public final ListenerRegistration registry;

    /**
     * 构造函数
     *
     * @param registry                注册持有者
     * @param listener                监听器
     * @param features                特征
     * @param autoResolve             自动调用
     * @param requiredFeatureMismatch 附加参数
     */
    public RegisterListenerOp(ListenerRegistration registry,
                              ListenerHolder listener,
                              Feature[] features,
                              boolean autoResolve,
                              int requiredFeatureMismatch) {
        // Only adds the registration holder; listener, features and both flags go to RegisterListenerMethod.
        super(listener, features, autoResolve, requiredFeatureMismatch);
        this.registry = registry;
    }
}
