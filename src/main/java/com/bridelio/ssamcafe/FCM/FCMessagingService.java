/*
 * Receives Firebase Cloud Messaging tokens and messages and turns data messages into a system
 * notification. onMessageReceived stores the notification title and body in instance fields, and
 * showPushNotification reads them afterwards. showPushNotification filters by the user's alarm
 * settings and builds a notification that opens PushCallActivity with the link type and link info,
 * attaching a downloaded image when one is given. updateBadge raises a launcher badge count kept
 * in PreferenceStore while MainActivity.getMainActivity() returns null, and resets it to 0
 * otherwise.
 */
package com.bridelio.ssamcafe.FCM;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.R;

import java.util.Map;

import app.network.BitmapDownloadTask;
import app.network.PreferenceStore;
import app.network.CoordinateConverter;

public class FCMessagingService extends FirebaseMessagingService {

    /**
     * Filled by onMessageReceived just before showPushNotification reads them, so they hold the
     * latest message's title and body.
     */
    public String stitle = "";
    public String scontents = "";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("FCMessagingService", "onNewToken: " + token);
        // Kept under "FCMToken" so the current registration token can be read later through
        // PreferenceStore.
        PreferenceStore.getInstance().setValue("FCMToken", token);
    }

    public final void updateBadge(){
        try{
            // A null main activity raises the count by one: a stored 2 broadcasts 3 and stores 3.
            if(MainActivity.getMainActivity() == null){
                int badgeCount = (int)PreferenceStore.getInstance().getValue("BADGE", 0)+1;
                Intent mBadgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                mBadgeIntent.putExtra("badge_count", badgeCount);
                mBadgeIntent.putExtra("badge_count_package_name", getPackageName());
                mBadgeIntent.putExtra("badge_count_class_name", "com.bridelio.ssamcafe.Intro.SplashActivity");
                sendBroadcast(mBadgeIntent);

                PreferenceStore.getInstance().setValue("BADGE", badgeCount);
            }
            else{
                // When the main activity exists, the badge and the stored count are cleared
                // instead.
                Intent mBadgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                mBadgeIntent.putExtra("badge_count", 0);
                mBadgeIntent.putExtra("badge_count_package_name", getPackageName());
                mBadgeIntent.putExtra("badge_count_class_name", "com.bridelio.ssamcafe.Intro.SplashActivity");
                sendBroadcast(mBadgeIntent);

                PreferenceStore.getInstance().setValue("BADGE", 0);
            }
        }
        catch(Exception ex){

        }
    }

    public final void showPushNotification(RemoteMessage remoteMessage) {
        String slinktype = "";
        String slinkinfo = "";
        String simgurl = "";
        String saveflag = "";
        String sStore = "";

        // Each setting defaults to 0, which blocks that kind of push, so a setting that was never
        // saved counts as not agreed.
        int pushAlarm = (int) PreferenceStore.getInstance().getValue("@string/Alarm_Push", 0);
        int eventAlarm = (int) PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", 0);
        int nightPushAlarm = (int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0);

        // This check comes first, so at night a push is dropped whenever the night setting is 0,
        // whatever its store value.
        if(CoordinateConverter.isNight()) {
            if(nightPushAlarm == 0) {
                Log.e("FCMessagingService", "야간 푸시 미동의 " + "상태");
                return;
            }
        }


        try {
            Map<String, String> data = remoteMessage.getData();
            Log.e("FCMessagingService", "data: " + data.toString());

            // Missing keys become empty strings, so the later equals and isEmpty calls never see
            // null.
            saveflag = data.get("saveflag");
            if(saveflag == null){
                saveflag = "";
            }

            slinktype = data.get("linktype");
            if(slinktype == null){
                slinktype = "";
            }

            slinkinfo = data.get("linkinfo");
            if(slinkinfo == null){
                slinkinfo = "";
            }

            simgurl = data.get("imgurl");
            if(simgurl == null){
                simgurl = "";
            }

            sStore = data.get("store");
            if(sStore == null){
                sStore = "";
            }


            Log.e("FCMessagingService", "stitle" + ":" + stitle);
            Log.e("FCMessagingService", "scontents" + ":" + scontents);
            Log.e("FCMessagingService", "ssaveflag" + ":" + saveflag);
            Log.e("FCMessagingService", "slinktype" + ":" + slinktype);
            Log.e("FCMessagingService", "slinkinfo" + ":" + slinkinfo);
            Log.e("FCMessagingService", "simgurl" + ":" + simgurl);
            Log.e("FCMessagingService", "sStore" + ":" + sStore);

            // store picks the setting to check: "0" needs the system push setting and "1" the
            // store event setting. Any other non-empty value is shown without a check, and an
            // empty or missing store drops the message.
            if (!TextUtils.isEmpty(sStore)) {
                if(sStore.equals("0")){
                    if(pushAlarm == 0) {
                        Log.e("FCMessagingService", "시스템 push 미동의 " + "상태");
                        return;
                    }
                }
                else if(sStore.equals("1")){
                    if(eventAlarm == 0) {  //매장 이벤트 수신 미동의 상태
                        Log.e("FCMessagingService", "매장 push 미동의 " + "상태");
                        return;
                    }
                }

            } else {
                Log.e("FCMessagingService", "push store 정상적으로 못받은 경우");
                return;
            }

            Bundle mBundle = new Bundle();
            mBundle.putString("linktype", slinktype);
            mBundle.putString("linkinfo", slinkinfo);

            // Only linktype and linkinfo travel to PushCallActivity, which decides where to go.
            Intent resultIntent = new Intent(this, PushCallActivity.class);
            resultIntent.putExtras(mBundle);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each new push replace the extras of
            // the same pending intent.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(this, 0, resultIntent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //notification 생성자
            NotificationManager mNotifyManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_logo_appsamcafe)
                    .setContentTitle(stitle)
                    .setContentText(scontents)
                    .setAutoCancel(true)
                    .setDefaults( NotificationCompat.DEFAULT_VIBRATE)
                    .setSound(defaultSoundUri)
                    .setLights(173, 500, 2000)
                    .setContentIntent(resultPendingIntent);


            //big picture allam
            try
            {
                if (!TextUtils.isEmpty(simgurl))
                {
                    BitmapDownloadTask mBitmapDownloadTask = new BitmapDownloadTask();

                    // The bitmap is fetched through get() before the builder is finished. A null
                    // result leaves the notification without an expanded style.
                    Bitmap bitmapIn = (Bitmap) mBitmapDownloadTask.execute(simgurl).get();
                    if(bitmapIn != null) {
                        mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmapIn)
                                .setSummaryText(scontents));
                    }

                }
                else{
                    // Without an image URL, the body is shown as expandable long text.
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(scontents));
                }
            }
            catch(Exception ex){

            }

            // The badge is updated before posting. Notification id 0 means each push replaces the
            // one shown before.
            updateBadge();
            mNotifyManager.notify(0, mBuilder.build());

        } catch (Exception ex) {
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            // Messages without a notification payload get an empty title and body. Only messages
            // with data entries reach showPushNotification.
            stitle = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : "";
            scontents = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "";

            if (!remoteMessage.getData().isEmpty() ) {
                showPushNotification(remoteMessage);
            }
        } catch (Exception e) {
        }
    }
}
