/*
 * Timeout callback that holds its ApiClientImpl only through a WeakReference and forwards to
 * ApiClientImpl.handleTimeout only if that client has not been collected.
 */
package app.api.core;

import java.lang.ref.WeakReference;

public final class TimeoutHandler extends TimeoutCallback {

    public final WeakReference clientRef;

    public TimeoutHandler(ApiClientImpl client) {
        this.clientRef = new WeakReference(client);
    }

    @Override
    public final void onTimeout() {
        ApiClientImpl apiClient = (ApiClientImpl) clientRef.get();
        if (apiClient == null) {
            return;
        }
        ApiClientImpl.handleTimeout(apiClient);
    }
}
