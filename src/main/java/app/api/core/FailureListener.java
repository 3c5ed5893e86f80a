/*
 * Connection-failure listener that completes the shared StatusPendingResult with a plain
 * INTERNAL_ERROR status each time a connection attempt fails.
 */
package app.api.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class FailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public final StatusPendingResult holder;

    public FailureListener(StatusPendingResult holder) {
        this.holder = holder;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The ConnectionResult's own code and resolution are dropped, so callers only ever see
        // INTERNAL_ERROR.
        holder.setResult(new Status(CommonStatusCodes.INTERNAL_ERROR));
    }
}
