/*
 * Connection callback for a GoogleApiClient. When the client connects, it passes the client to
 * Common.zaa.zaa and attaches a ResultListener to the returned result, with shouldDisconnect set
 * to true. That listener completes the shared StatusPendingResult and then disconnects this
 * client. The client is read from an AtomicReference, so the reference must be set before
 * onConnected runs.
 */
package app.api.core;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.atomic.AtomicReference;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.service.Common;

public final class ConnectedCallback implements GoogleApiClient.ConnectionCallbacks {

    public final ApiClientImpl client;
    public final StatusPendingResult holder;
    public final AtomicReference clientRef;

    public ConnectedCallback(ApiClientImpl client, AtomicReference clientRef, StatusPendingResult holder) {
        this.client = client;
        this.clientRef = clientRef;
        this.holder = holder;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // checkNotNull fails at once if the reference is still empty when the connection arrives.
        GoogleApiClient googleClient = Preconditions.checkNotNull((GoogleApiClient) clientRef.get());
        Common.zaa.zaa(googleClient)
                .setResultCallback(new ResultListener(client, holder, true, googleClient));
    }

    @Override
    public final void onConnectionSuspended(int cause) {}
}
