/*
 * Implements every LocationListener callback as an empty method, so updates, status changes and
 * provider enable or disable events are accepted and discarded. It holds no state, so an instance
 * carries nothing between registrations.
 */
package app.background;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Location listener that ignores every callback. MainActivity.GetMyLocaTion registers it and
 * removes it again within the same call, only to wake the network provider.
 */
public final class NoopLocationListener implements LocationListener
{
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
