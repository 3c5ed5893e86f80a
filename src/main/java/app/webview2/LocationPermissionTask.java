/*
 * The value is stored on webActivity.extraValue before the request is launched, so it is already
 * set when the permission result comes back.
 */
package app.webview2;

/** 값 저장 후 위치 권한 요청 */
public final class LocationPermissionTask implements Runnable {
    public final WebAppInterface bridge;
    public final String value;

    public LocationPermissionTask(WebAppInterface bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            bridge.webActivity.extraValue = value;
            // Only ACCESS_FINE_LOCATION is requested; if the launch fails, the exception is
            // dropped and no prompt appears.
            bridge.webActivity.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        } catch (Exception exception) {
        }
    }
}
