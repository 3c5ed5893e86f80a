/*
 * Lifecycle callback on an activity's LifecycleFragment that holds pending API keys and registers
 * itself with ApiManager on start and resume while that set is non-empty. On stop it detaches
 * under ApiManager.lock, but only if it is still the manager's registered helper, and then clears
 * the manager's lifecycle keys. Errors and their resolution are forwarded to the manager.
 */
package app.api.core;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import androidx.collection.ArraySet;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.Preconditions;

/**
 * 附加在生命周期宿主上的回调，在生命周期恢复时重新向 ApiManager 注册待处理的 API。
 */
public final class ConnectionlessLifecycleHelper extends LifecycleHelperBase {

    /**
     * 待处理的 API key
     */
    public final ArraySet pendingApis = new ArraySet();

    /**
     * 任务请求器
     */
    public final ApiManager client;

    /**
     * 构造函数
     *
     * @param fragment        生命周期宿主
     * @param client          ApiManager
     * @param apiAvailability API 可用性
     */
    public ConnectionlessLifecycleHelper(LifecycleFragment fragment,
                                         ApiManager client,
                                         GoogleApiAvailability apiAvailability) {
        super(fragment, apiAvailability);
        this.client = client;
        // Registering under a fixed tag lets attach find this same instance later through
        // getCallbackOrNull instead of creating another.
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!pendingApis.isEmpty()) {
            client.registerLifecycleHelper(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!pendingApis.isEmpty()) {
            client.registerLifecycleHelper(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        synchronized (ApiManager.lock) {
            // The identity check keeps a stopping helper from clearing state that belongs to a
            // different helper registered since.
            if (client.lifecycleHelper == this) {
                client.lifecycleHelper = null;
                client.lifecycleApiKeys.clear();
            }
        }
    }

    @Override
    public final void onError(ConnectionResult connectionResult, int apiId) {
        client.reportConnectionFailure(connectionResult, apiId);
    }

    @Override
    public final void onErrorResolved() {
        client.resume();
    }

    /**
     * 附加实例
     *
     * @param activity 活动
     * @param client   连接实例
     * @param apiKey   API key
     */
    public static void attach(Activity activity,
                              ApiManager client,
                              ClientKey apiKey) {
        LifecycleFragment fragment = LifecycleCallback.getFragment(activity);
        // An existing helper for the fragment is reused; a new one is created only when the lookup
        // returns null.
        ConnectionlessLifecycleHelper helper =
                fragment.getCallbackOrNull(
                        "ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (helper == null) {
            helper = new ConnectionlessLifecycleHelper(fragment, client, GoogleApiAvailability.getInstance());
        }
        // A null key throws here, before it is added, and leaves the pending set unchanged;
        // registration still runs when the key was already present, since ArraySet ignores
        // duplicates.
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        helper.pendingApis.add(apiKey);

        client.registerLifecycleHelper(helper);
    }
}
