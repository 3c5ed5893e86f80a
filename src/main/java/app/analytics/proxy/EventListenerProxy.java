package app.analytics.proxy;

import com.google.android.gms.measurement.internal.zzhf;

/**
 * Adds no members to H2_2, so any instance can be passed wherever an H2_2 listener is taken.
 */
public interface EventListenerProxy extends zzhf {
}
