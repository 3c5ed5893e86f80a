package app.analytics.proxy;

import measurement.H2_2;

/**
 * Adds no members to H2_2, so any instance can be passed wherever an H2_2 listener is taken.
 */
public interface EventListenerProxy extends H2_2 {
}
