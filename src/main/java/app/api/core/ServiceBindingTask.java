/*
 * When performed, reports an API_UNAVAILABLE binding result to the stored progress callbacks, so a
 * listener such as BindingReportListener handles it as a failed binding; the state goes to the
 * StateBoundTask superclass.
 */
package app.api.core;

import javax.annotation.concurrent.GuardedBy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * 绑定服务的任务
 */
public final class ServiceBindingTask extends StateBoundTask {

    /**
     * 回调
     */
    public final BaseGmsClient.ConnectionProgressReportCallbacks listener;

    /**
     * 构造函数
     *
     * @param client   客户端
     * @param listener 回调
     */
    public ServiceBindingTask(ConnectionState client, BaseGmsClient.ConnectionProgressReportCallbacks listener) {
        super(client);
        this.listener = listener;
    }

    @GuardedBy("mLock")
    @Override
    public final void perform() {
        listener.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE, null));
    }
}
