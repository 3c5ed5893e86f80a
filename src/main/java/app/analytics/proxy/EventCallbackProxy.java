package app.analytics.proxy;

import com.google.android.gms.measurement.internal.zzhg;

/**
 * Adds no members to zzhg, so any instance fits wherever zzu or zzx take a zzhg callback.
 */
public interface EventCallbackProxy extends zzhg {
}
