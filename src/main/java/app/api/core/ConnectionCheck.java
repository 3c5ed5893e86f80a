/*
 * Implements zaj by reporting the wrapped ApiClientImpl's isConnected result unchanged.
 */
package app.api.core;

import com.google.android.gms.common.internal.zaj;

public final class ConnectionCheck implements zaj {

    public final ApiClientImpl client;

    public ConnectionCheck(ApiClientImpl client) {
        this.client = client;
    }

    @Override
    public final boolean isConnected() {
        return client.isConnected();
    }
}
