/*
 * Tracks BasePendingResult objects in a synchronized, weakly held set so they can be handled in
 * bulk. CONNECTION_LOST_STATUS is the INTERNAL_ERROR status used when the Play services connection
 * is lost.
 */
package app.api.core;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status
            CONNECTION_LOST_STATUS =
            new Status(CommonStatusCodes.INTERNAL_ERROR, "The connection to Google Play services was lost");

    /* Synchronized set that holds the pending results weakly */
    public final Set pendingResults;
    public final TrackerHolder holder;


    public PendingResultTracker() {
        // Weak keys let a result be garbage-collected once nothing else refers to it, so the
        // tracker alone does not keep it alive.
        Set weakHashMapSet = Collections.newSetFromMap(new WeakHashMap());
        this.pendingResults = Collections.synchronizedSet(weakHashMapSet);
        holder = new TrackerHolder(this);
    }

    public final void cancelAll() {
        @SuppressWarnings(value = {"unchecked", "rawtypes"})
        BasePendingResult[] results = (BasePendingResult[]) this.pendingResults.toArray(new BasePendingResult[0]);
        for (BasePendingResult result : results) {
            result.zan(null);
            if (result.zam()) {
                this.pendingResults.remove(result);
            }
        }
    }

}
