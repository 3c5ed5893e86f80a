package com.google.android.gms.ads.identifier;

/*
 * Stand-in for Google's ad-id service (play-services-ads-identifier AdvertisingIdClient), which
 * is not served here. It hands back a stable id made once per install and kept in the app's
 * SharedPreferences. Only the members the app calls are present. A test may set available to
 * false to stand for a device without Play services: the lookup then throws, as the real one does.
 */

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {
    public static boolean available = true;

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (!available) {
            throw new IOException("Google Play services is not available");
        }
        SharedPreferences prefs = context.getSharedPreferences("ad_id_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static final class Info {
        public final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
