/*
 * Callback for the result requested in ConnectedCallback. It first calls
 * Storage.getInstance(...).zac() for the client's context. If the status succeeded while the
 * ApiClientImpl is connected, it restarts that client by disconnecting and reconnecting. It then
 * completes the holder with the status and, when shouldDisconnect is set, disconnects the given
 * GoogleApiClient.
 */
package app.api.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.internal.StatusPendingResult;


public final class ResultListener implements ResultCallback {
    public final StatusPendingResult holder;
    public final boolean shouldDisconnect;
    public final ApiClientImpl client;
    public final GoogleApiClient apiClient;


    public ResultListener(ApiClientImpl client, StatusPendingResult holder, boolean shouldDisconnect, GoogleApiClient apiClient) {
        this.client = client;
        this.holder = holder;
        this.shouldDisconnect = shouldDisconnect;
        this.apiClient = apiClient;
    }

    @Override
    public final void onResult(Result result) {
        // The cast assumes every result delivered here is a Status.
        Status status = (Status) result;
        Storage.getInstance(client.context).zac();
        if (status.isSuccess() && this.client.isConnected()) {
            this.client.disconnect();
            this.client.connect();
        }
        this.holder.setResult(status);
        if (this.shouldDisconnect) {
            this.apiClient.disconnect();
        }
    }

}
