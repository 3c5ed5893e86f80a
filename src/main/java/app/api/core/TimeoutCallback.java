/*
 * Abstract hook with a single onTimeout method and no state.
 */
package app.api.core;

/**
 * 超时回调
 */
public abstract class TimeoutCallback {

    public abstract void onTimeout();
}
