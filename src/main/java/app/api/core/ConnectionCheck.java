package app.api.core;

import util.ConnectionQuery;

public final class ConnectionCheck implements ConnectionQuery {

    public final ApiClientImpl client;

    public ConnectionCheck(ApiClientImpl client) {
        this.client = client;
    }

    @Override
    public final boolean isConnected() {
        return client.isConnected();
    }
}
