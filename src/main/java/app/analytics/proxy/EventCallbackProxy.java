package app.analytics.proxy;

import com.google.android.gms.measurement.internal.zzhg;

/**
 * Adds no members to I2_2, so any instance fits wherever zzu or zzx take an I2_2 callback.
 */
public interface EventCallbackProxy extends zzhg {
}
