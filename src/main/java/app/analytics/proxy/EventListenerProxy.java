package app.analytics.proxy;

import com.google.android.gms.measurement.internal.zzhf;

/**
 * Adds no members to zzhf, so any instance can be passed wherever a zzhf listener is taken.
 */
public interface EventListenerProxy extends zzhf {
}
