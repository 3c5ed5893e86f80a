package app.api.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class FailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public final StatusResultHolder holder;

    public FailureListener(StatusResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onConnectionFailed(common.ConnectionOutcome result) {
        StatusResultHolder result1 = holder;
        // Every connection failure reaches the holder as status 8, whatever the outcome details
        // were.
        Status status = new Status(8);
        result1.setResult(status);
    }
}
