package app.api.core;

import javax.annotation.concurrent.GuardedBy;

/**
 * 绑定服务的任务
 */
public final class ServiceBindingTask extends StateBoundTask {

    /**
     * 回调
     */
    public final Y1.e_2 listener;

    /**
     * 构造函数
     *
     * @param client   客户端
     * @param listener 回调
     */
    public ServiceBindingTask(ConnectionState client, Y1.e_2 listener) {
        super(client);
        this.listener = listener;
    }

    @GuardedBy("mLock")
    @Override
    public final void perform() {
        // Always reports the same result: code 16 with a null second argument.
        V1.b_2 status = new V1.b_2(16, null);
        listener.onReportServiceBinding(status);
    }
}
