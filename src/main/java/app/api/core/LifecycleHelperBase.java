/*
 * Shows the availability resolution dialog for a ConnectionResult and reports the outcome to the
 * subclass through onError or onErrorResolved. The error and errorApiId fields hold the pending
 * error between showError and the later onActivityResult or onCancel. Each path clears error
 * before reporting, so only the first of those callbacks acts on a given error.
 */
package app.api.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * 显示可用性错误的解决界面，并通过 onError / onErrorResolved 报告结果
 */
public abstract class LifecycleHelperBase extends LifecycleCallback implements DialogInterface.OnCancelListener {

    public final GoogleApiAvailability availability;

    /**
     * The error being shown, or null
     */
    public ConnectionResult error;

    /**
     * Stays -1 until showError records an API id, and it is not reset when error is cleared.
     */
    public int errorApiId = -1;

    protected LifecycleHelperBase(LifecycleFragment fragment, GoogleApiAvailability availability) {
        super(fragment);
        this.availability = availability;
    }

    public abstract void onError(ConnectionResult result, int apiId);

    public abstract void onErrorResolved();

    public final void showError(ConnectionResult result, int apiId) {
        this.error = result;
        this.errorApiId = apiId;
        // A resolution comes back in onActivityResult and a dismissed dialog in onCancel; an error
        // with no dialog is reported at once.
        if (!availability.showErrorDialogFragment(getActivity(), result.getErrorCode(), 1, this)) {
            this.error = null;
            onError(result, apiId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConnectionResult result = error;
        if (result == null) {
            return;
        }
        // Cleared before reporting, so a repeated result or a later cancel does not report the
        // same error twice.
        error = null;
        // requestCode is not checked: any activity result that arrives while an error is pending
        // counts as its answer. Every code other than RESULT_OK, including a cancelled resolution,
        // goes to onError with the stored API id.
        if (resultCode == Activity.RESULT_OK) {
            onErrorResolved();
        } else {
            onError(result, errorApiId);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ConnectionResult result = error;
        if (result != null) {
            error = null;
            onError(result, errorApiId);
        }
    }
}
