package app.analytics.proxy;

import measurement.I2_2;

/**
 * Adds no members to I2_2, so any instance fits wherever zzu or zzx take an I2_2 callback.
 */
public interface EventCallbackProxy extends I2_2 {
}
