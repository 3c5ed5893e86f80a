/*
 * Wraps channel creation and receiver registration so callers can reach the APIs that exist only
 * from API 26 and API 33.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;

/**
 * API 26+ notification channel setup and the API 33+ receiver registration (app-internal
 * broadcasts only).
 */
public final class NotificationChannelHelper {

    /** The push channel, shown with high importance. */
    public static NotificationChannel createChannel(String id) {
        // The id also serves as the channel name shown to the user in the system settings.
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setDescription(NotificationChannel channel) {
        channel.setDescription("ssamcafe");
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED exists only from API 33, so callers must check the SDK level
        // before reaching this method.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
