/*
 * Records one method-invocation telemetry event when a remote call's Task completes. onComplete
 * checks the manager switch, the global root configuration and, for connected clients, the
 * client's own configuration, and returns early whenever any of them forbids logging. It then maps
 * the Task outcome to status codes, optionally adds timing, and posts a MethodInvocationMessage as
 * message 18 to the ApiManager handler.
 */
package app.api.core;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 任务完成时调用的回调。
 *
 * 当远程调用完成时，收集该调用的遥测信息，并通过 ApiManager 的 handler 发送出去。
 */
public final class ConnectionTelemetryCallback implements OnCompleteListener {

    /**
     * 任务请求器
     */
    public final ApiManager client;

    /**
     * 被调用方法的 key
     */
    public final int methodId;

    /**
     * clientRequests 集合中的 key
     */
    public final ClientKey apiKey;

    /**
     * 远程调用的持续时间
     */
    public final long durationMillis;

    /**
     * 开始时的 elapsedRealtime 毫秒数
     */
    public final long startElapsedMillis;

    /**
     * 构造函数
     *
     * @param client             任务请求器
     * @param methodId           被调用方法的 key
     * @param apiKey             clientRequests 集合中的 key
     * @param durationMillis     远程调用的持续时间
     * @param startElapsedMillis 开始时的 elapsedRealtime 毫秒数
     */
    public ConnectionTelemetryCallback(ApiManager client,
                                       int methodId,
                                       ClientKey apiKey,
                                       long durationMillis,
                                       long startElapsedMillis) {
        this.client = client;
        this.methodId = methodId;
        this.apiKey = apiKey;
        this.durationMillis = durationMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * 返回允许记录该方法调用的遥测配置，不允许时返回 null。
     *
     * @param request   客户端请求
     * @param apiClient 客户端
     * @param methodId  被调用方法的 key
     * @return 遥测配置或 null
     */
    public static ConnectionTelemetryConfiguration getAllowedTelemetryConfig(
            ClientRequest request, BaseGmsClient apiClient, int methodId) {
        // A client with no telemetry configuration, or with method invocation telemetry switched
        // off, is never logged.
        ConnectionTelemetryConfiguration telemetryConfig = apiClient.getTelemetryConfiguration();
        if (telemetryConfig == null || !telemetryConfig.getMethodInvocationTelemetryEnabled()) {
            return null;
        }

        // An allowlist, when present, takes precedence and the method must be in it; only without
        // one is the disallowlist consulted, and a missing disallowlist lets every method through.
        // Example: allowlist {3,7} with methodId 5 returns null.
        int[] allowlist = telemetryConfig.getMethodInvocationMethodKeyAllowlist();
        if (allowlist == null) {
            int[] disallowlist = telemetryConfig.getMethodInvocationMethodKeyDisallowlist();
            if (disallowlist != null && ArrayUtils.contains(disallowlist, methodId)) {
                return null;
            }
        } else if (!ArrayUtils.contains(allowlist, methodId)) {
            return null;
        }

        // Returned only while the request's invocationCount is below the limit; with a limit of
        // 10, counts 0 through 9 pass and 10 returns null.
        if (request.invocationCount < telemetryConfig.getMaxMethodInvocationsLogged()) {
            return telemetryConfig;
        }
        return null;
    }

    /**
     * 任务完成
     *
     * @param result 任务结果
     */
    @Override
    public final void onComplete(Task result) {
        if (!client.isTelemetryEnabled()) {
            return;
        }

        // 全局配置禁用了方法调用遥测时不收集
        RootTelemetryConfiguration rootTelemetryConfiguration = RootTelemetryConfigManager.getInstance().getConfig();
        // A null root configuration does not block logging; the defaults below are used instead.
        if (rootTelemetryConfiguration != null && !rootTelemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            return;
        }

        // Without a tracked ClientRequest for this key there is no client to read configuration
        // from, so nothing is reported.
        ClientRequest clientRequest = client.clientRequests.get(apiKey);
        if (clientRequest == null) {
            return;
        }
        if (!(clientRequest.getClient() instanceof BaseGmsClient)) {
            // 只处理基于连接的客户端
            return;
        }

        BaseGmsClient apiClient = (BaseGmsClient) clientRequest.getClient();

        // 只有持续时间有效时才收集定时信息
        boolean collectTiming = durationMillis > 0;
        // Defaults used when no root configuration exists: version 0, a 5000 ms batch period and
        // at most 100 invocations per batch.
        int gCoreClientVersion = 0;
        int batchPeriodMillis = 5000;
        int maxMethodInvocationsInBatch = 100;
        if (rootTelemetryConfiguration != null) {

            collectTiming &= rootTelemetryConfiguration
                    .getMethodTimingTelemetryEnabled();

            batchPeriodMillis = rootTelemetryConfiguration.getBatchPeriodMillis();

            maxMethodInvocationsInBatch = rootTelemetryConfiguration.getMaxMethodInvocationsInBatch();

            gCoreClientVersion = rootTelemetryConfiguration.getVersion();

            // 已连接的客户端使用其自身的遥测配置
            if (apiClient.hasConnectionInfo() && !apiClient.isConnecting()) {
                // A connected client's own configuration overrides the root values; if it rejects
                // this method or the invocation limit is reached, nothing is reported.
                ConnectionTelemetryConfiguration resolvedTelemetryConfiguration =
                        getAllowedTelemetryConfig(clientRequest, apiClient, methodId);
                if (resolvedTelemetryConfiguration == null) {
                    return;
                }

                // This replaces the root-based timing flag rather than combining with it: only the
                // client flag and a positive duration count.
                collectTiming = resolvedTelemetryConfiguration.getMethodTimingTelemetryEnabled()
                        && durationMillis > 0;

                // The batch cap becomes the client's maximum logged invocations, while the batch
                // period and version keep the root values.
                maxMethodInvocationsInBatch = resolvedTelemetryConfiguration
                        .getMaxMethodInvocationsLogged();
            }
        }

        // 收集远程调用信息
        int statusCode = -1;
        int connectionStatusCode = -1;
        // Success gives 0 and connection status 0; cancellation gives 100; an ApiException gives
        // its status code plus any connection error code; any other failure gives 101. Connection
        // status otherwise stays -1.
        if (result.isSuccessful()) {
            statusCode = 0;
            connectionStatusCode = 0;
        } else if (result.isCanceled()) {
            statusCode = 100;
        } else {
            Exception exception = result.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                if (connectionResult != null) {
                    connectionStatusCode = connectionResult.getErrorCode();
                }
            } else {
                statusCode = 101;
            }
        }

        // These stay 0, 0 and -1 unless timing is collected.
        long reportedDurationMillis = 0;
        long currentTimestampMillis = 0;
        int elapsedMillis = -1;
        if (collectTiming) {
            reportedDurationMillis = durationMillis;
            currentTimestampMillis = System.currentTimeMillis();
            // Elapsed time since the call started, narrowed to int; a start at 10000 with now at
            // 10250 gives 250.
            elapsedMillis = (int) (SystemClock.elapsedRealtime() - startElapsedMillis);
        }

        // 将调用信息发送给客户端的 handler
        MethodInvocation methodInvocation = new MethodInvocation(methodId,
                statusCode,
                connectionStatusCode,
                reportedDurationMillis,
                currentTimestampMillis,
                null,
                null,
                gCoreClientVersion,
                elapsedMillis);

        // The event is handed to the manager's handler as message 18 together with the batching
        // parameters chosen above.
        Handler handler = client.handler;
        handler.sendMessage(
                handler.obtainMessage(
                        18,
                        new MethodInvocationMessage(methodInvocation, gCoreClientVersion, batchPeriodMillis, maxMethodInvocationsInBatch)));
    }
}
