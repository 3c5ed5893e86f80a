/*
 * Runs the app's startup screen: it sets up a white, portrait, title-less window, clears the
 * launcher badge, scales the logo images on wide screens, starts a background VersionCheckTask,
 * registers a multiple-permission launcher, creates the push notification channel and registers
 * with Firebase messaging. Later steps come in through SplashMessageHandler on the main looper as
 * MSG_ codes; the helper classes receive this activity and reach its public fields and codes.
 * onActivityResult finishes the screen, re-posts the permission check, or launches the permission
 * set for the API level; the screen leaves through CallLoginActivity or CallMainActivity, and both
 * finish it.
 */
package com.bridelio.ssamcafe.Intro;

import app.common.TokenCompleteListener;

import app.callback.PermissionResultCallback;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.messaging.FirebaseMessaging;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import app.compat.NotificationChannelHelper;
import androidx.appcompat.app.AppCompatActivity;

import app.network.PreferenceStore;
import app.network.ScreenUtil;

import app.intro.task.LoginTask;
import app.intro.task.SplashMessageHandler;
import app.intro.task.VersionCheckTask;

import app.util.ViewRecycler;

public class SplashActivity extends AppCompatActivity {
	/**
	 * Message codes for SplashMessageHandler. MSG_PERMISSION_CHECK is also posted from onActivityResult
	 * when request 1226 comes back cancelled.
	 */
	public final int MSG_PERMISSION_CHECK = 13;
    public final int MSG_AUTO_LOGIN = 1;
    public final int MSG_LOGIN_RESULT = 10;
    public final int MSG_EASY_LOGIN_RESULT = 11;
    public final int MSG_GUEST_LOAD = 12;
    public final int MSG_PROGRESS = 14;
    public int progressCount = 0;
    /**
     * Built on the main looper, so messages sent through it, such as the one posted from
     * onActivityResult, are handled on the UI thread.
     */
    public final SplashMessageHandler handler = new SplashMessageHandler(this, Looper.getMainLooper());
    public ProgressBar progressBar;
    public ImageView imgIcon_logo;
    public ImageView imgIcon_logo_word;
    public ImageView imgIcon_footer;
    public String m_sGoogleADID = "";
    public String loginId = "";
    public String loginPassword = "";

    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * legacyPermissions is launched below API 33 and mediaPermissions from API 33 (TIRAMISU) up,
     * where READ_MEDIA_IMAGES and POST_NOTIFICATIONS exist. Both sets include READ_PHONE_STATE,
     * which the telephony calls in initDeviceInfo can need.
     */
    public static final String[] legacyPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public static final String[] mediaPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};

    @Override
    public void onBackPressed() {
    	// Back presses are ignored here, so the screen only goes away through the finish() calls
    	// below.
    	return;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Window window = this.getWindow();

    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    	window.setStatusBarColor(Color.rgb(255,255,255));
    	
        // Each window-setup block has its own try, so a failure in one does not skip the next or
        // abort onCreate. For example, requesting a window feature after content is set throws,
        // and the catch absorbs it.
        try{ 
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        	supportRequestWindowFeature(Window.FEATURE_NO_TITLE); 
        } catch (Exception e) {}
		try{ 
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
			             WindowManager.LayoutParams.FLAG_FULLSCREEN,
			             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {}
		
        this.setContentView(R.layout.activity_splash);
        
        // Reset the launcher badge count
        Intent i = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // A count of 0 clears the badge, and the package and class extras name this activity as
        // the launcher entry to reset. BADGE is zeroed in the store to match.
        i.putExtra("badge_count", 0);
        i.putExtra("badge_count_package_name", getPackageName());
        i.putExtra("badge_count_class_name", "com.bridelio.ssamcafe.Intro.SplashActivity");
        sendBroadcast(i);
        PreferenceStore.getInstance().setValue("BADGE", 0);

        // Find the views
        this.progressBar = findViewById(R.id.progressBar);
        this.imgIcon_logo = findViewById(R.id.icon_logo);
        this.imgIcon_logo_word = findViewById(R.id.icon_logo_word);
        this.imgIcon_footer = findViewById(R.id.icon_footer);

        // Heights scale by width/960 only above 960 px; otherwise the layout sizes stay. For
        // example, width 1440 gives a factor of 1.5: logo 220 becomes 330, word 92 becomes 138,
        // and footer 59 becomes 88.5, truncated to 88.
        try {
        	int width = ScreenUtil.getScreenWidth(this);
            if (width > 960) {
                ViewGroup.LayoutParams params1 = this.imgIcon_logo.getLayoutParams();
                params1.height = (int)(220f * (width / 960f));
                this.imgIcon_logo.setLayoutParams(params1);

                ViewGroup.LayoutParams params2 = this.imgIcon_logo_word.getLayoutParams();
                params2.height = (int)(92f * (width / 960f));
                this.imgIcon_logo_word.setLayoutParams(params2);

                ViewGroup.LayoutParams params3 = this.imgIcon_footer.getLayoutParams();
                params3.height = (int)(59f * (width / 960f));
                this.imgIcon_footer.setLayoutParams(params3);
            }
        } catch (Exception e) {}
        
        try {
        	// The bar runs from 0 to 5000 and starts empty.
        	this.progressBar.setMax(5000);
        	this.progressBar.setProgress(0);
        } catch (Exception e) {}

        // Version checking starts off the UI thread once the views are found. The task gets this
        // activity, so it can reach the fields and handler above.
        Thread thread = new Thread(new VersionCheckTask(this));
        thread.start();

        // Initialize the launcher
        permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), new PermissionResultCallback(MSG_EASY_LOGIN_RESULT, this));

        // Notification 설정
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        	// Notification channels exist only from API 26 (O). Creating a channel whose id
        	// already exists does not duplicate it, so running this on every launch is harmless.
        	String fcmChannelId = getString(R.string.fcm_channel_id);
        	NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = NotificationChannelHelper.createChannel(fcmChannelId);
            NotificationChannelHelper.setDescription(channel);
            NotificationChannelHelper.enableLights(channel);
            NotificationChannelHelper.setLightColor(channel);
            NotificationChannelHelper.enableVibration(channel);
            // The pattern is read as alternating off/on milliseconds: wait 100, vibrate 200, wait
            // 300, vibrate 400, wait 500.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        try
        {
        	// The token arrives asynchronously through TokenCompleteListener, which is built with
        	// 22. Topic subscriptions are also asynchronous, and any exception thrown here is
        	// swallowed so messaging setup cannot stop the splash.
        	FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(22));

        	FirebaseMessaging.getInstance().subscribeToTopic("all");
        	FirebaseMessaging.getInstance().subscribeToTopic("notice");
        } catch (Exception e) {}
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Dispatches on request code. Codes 0 and 1225 always finish the screen. Code 1226
    	// finishes it unless the result is RESULT_CANCELED, which re-posts MSG_PERMISSION_CHECK
    	// (13) instead. Code 101 launches the permission request whose outcome goes to
    	// PermissionResultCallback.
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	if (requestCode == 0) {
    		this.finish();
    	} else if (requestCode == 1225) {
    		this.finish();
    	} else if (requestCode == 1226) {
    		if (resultCode == RESULT_CANCELED) {
				Message msg = this.handler.obtainMessage();
		        msg.what = this.MSG_PERMISSION_CHECK;
		        this.handler.sendMessage(msg);
    		} else {
    			this.finish();
    		}
    	} else if (requestCode == 101) {
    		// For example, on API 34 the launcher asks for the three mediaPermissions, and on API
    		// 30 for the two legacyPermissions.
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    			permissionLauncher.launch(mediaPermissions);
    		} else {
    			permissionLauncher.launch(legacyPermissions);
    		}
    	}
    }
    
    @Override
    public final void onDestroy() {
    	super.onDestroy();
    	
    	try {
    		this.handler.removeMessages(0);
    	} catch (Exception e) {}
    	
    	// The whole window view tree, from the decor view down, goes to ViewRecycler after
    	// super.onDestroy has run.
    	View view = this.getWindow().getDecorView();
    	
    	ViewRecycler.recursiveRecycle(view);

    	System.gc();
    }

    /**
     * Both navigation methods finish this activity after starting the next one, so back from the
     * target screen does not return to the splash.
     */
    public void CallLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    public void CallMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }
    
    /**
     * LoginTask runs on a new thread each call; calling this twice starts two independent tasks.
     */
    public void LoginChecking() {
    	Thread thread = new Thread(new LoginTask(this));
        thread.start();
    }
    
    /**
     * Fills device details used elsewhere. OS version, model and device id are read once and then
     * taken from PreferenceStore, under the keys OSVer, MedelName and IMEI. Any exception other
     * than the inner SecurityExceptions is swallowed by the outer catch, and the remaining steps
     * are then skipped.
     */
    public final void initDeviceInfo(){
    	try {
        	String OSVer = (String) PreferenceStore.getInstance().getValue("OSVer", "");
        	// A stored value means the platform is not queried again. Only an empty stored value
        	// triggers the read and the store.
        	if (OSVer == "") {
        		OSVer = "Android : " + Build.VERSION.RELEASE;
        		PreferenceStore.getInstance().setValue("OSVer", OSVer);
        	}
        	
        	String modelName = (String) PreferenceStore.getInstance().getValue("MedelName", "");
        	if (modelName == "") {
        		modelName = Build.MODEL;
        		PreferenceStore.getInstance().setValue("MedelName", modelName);
        	}

        	TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        	String imei = (String)PreferenceStore.getInstance().getValue("IMEI", "");
        	if (imei == "") {
            	try {
            		// Up to API 28 (P) the telephony device id is used; later versions use
            		// Settings.Secure.ANDROID_ID. getDeviceId throws SecurityException without
            		// phone-state permission, and the catch below leaves IMEI unstored so the next
            		// call tries again.
            		if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            			imei = telManager.getDeviceId();
            		} else {
            			imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            		}

                    PreferenceStore.getInstance().setValue("IMEI", imei);

                    // The application singleton gets the id both after a fresh read and, in the
                    // else branch, from the cached value, so it is set on every successful call.
                    ssamcafeApplication.getInstance().setIMEI(imei);
            	} catch (SecurityException e) {
            		e.printStackTrace();
            	}
        	} else {
        		ssamcafeApplication.getInstance().setIMEI(imei);
        	}
        	
        	try {
            	// A leading country code "+82" becomes "0", so "+82" followed by the rest of the
            	// number becomes "0" followed by the same digits. A SecurityException here only
            	// skips the phone number; the values set above stay.
            	String phoneNum = telManager.getLine1Number().replace("+82", "0");
        		ssamcafeApplication.getInstance().setMyPhoneNum(phoneNum);
        	} catch (SecurityException e) {
        		e.printStackTrace();
        	}
    	} catch (Exception e) {} 
    }
}
