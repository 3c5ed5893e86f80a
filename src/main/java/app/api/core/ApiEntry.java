package app.api.core;

import com.google.android.gms.common.api.GoogleApi;

/**
 * 远程调用入口
 */
public final class ApiEntry {

    /**
     * 客户端
     */
    public final ApiCall client;

    /**
     * ClientId
     */
    public final int clientId;

    /**
     * 远程调用器
     */
    public final GoogleApi api;

    /**
     * 构造方法
     *
     * @param client   客户端
     * @param clientId ClientId
     * @param api      远程调用器
     */
    public ApiEntry(ApiCall client, int clientId, GoogleApi api) {
        // Immutable holder: all three fields are final and set only here.
        this.client = client;
        this.clientId = clientId;
        this.api = api;
    }
}
