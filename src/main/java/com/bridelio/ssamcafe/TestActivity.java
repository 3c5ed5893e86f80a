/*
 * Test screen that binds each button of activity_test to a click listener class from the
 * background packages. Every listener except the Kakao login one is given this activity. onCreate
 * sets a white status bar, requests portrait orientation and no title, then inflates the layout
 * and attaches the listeners. showOnUiThread lets those listeners post a toast through this
 * activity from any thread.
 */
package com.bridelio.ssamcafe;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import background.CallClickListener;
import background.VideoClickListener;
import background.ThirdPartyClickListener;
import background.ShareClickListener;
import background.LoginClickListener;
import background.KakaoLoginClickListener;
import background.AdmobClickListener;
import app.background.ToastRunnable;
import app.background.LogoutClickListener;
import app.background.ShopInfoLoadClickListener;
import app.background.CouponLoadClickListener;
import app.background.ReservationLoadClickListener;
import app.background.NearShopLoadClickListener;
import app.background.EventLoadClickListener;
import app.background.PurchaseLoadClickListener;
import app.background.SeatLoadClickListener;

public class TestActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Posts a ToastRunnable to the UI thread, since toasts must be shown from there even when the
     * caller runs on a background thread.
     */
    public static void showOnUiThread(final TestActivity activity, final String message) {
        activity.runOnUiThread(new ToastRunnable(activity, message));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Drawing system bar backgrounds must be on and translucent status off for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255,255 ));
        try {
            // Both requests must come before setContentView; supportRequestWindowFeature throws if
            // content is already set, and the empty catch absorbs any failure.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}
        setContentView(R.layout.activity_test);
        // Each id must exist in activity_test; otherwise findViewById returns null and onCreate
        // fails here.
        findViewById(R.id.btn_main_admob).setOnClickListener(new AdmobClickListener(this));
        findViewById(R.id.btn_main_logout).setOnClickListener(new LogoutClickListener(this));
        findViewById(R.id.btn_main_shopinfo_load).setOnClickListener(new ShopInfoLoadClickListener(this));
        findViewById(R.id.btn_main_coupon_load).setOnClickListener(new CouponLoadClickListener(this));
        findViewById(R.id.btn_main_orderinfo_load).setOnClickListener(new ReservationLoadClickListener(this));
        findViewById(R.id.btn_main_nearshop_load).setOnClickListener(new NearShopLoadClickListener(this));
        findViewById(R.id.btn_main_event_load).setOnClickListener(new EventLoadClickListener(this));
        findViewById(R.id.btn_main_purchase_load).setOnClickListener(new PurchaseLoadClickListener(this));
        findViewById(R.id.btn_main_set_load).setOnClickListener(new SeatLoadClickListener(this));
        findViewById(R.id.btn_main_call).setOnClickListener(new CallClickListener(this));
        findViewById(R.id.btn_main_video).setOnClickListener(new VideoClickListener(this));
        findViewById(R.id.btn_main_3_party).setOnClickListener(new ThirdPartyClickListener(this));
        findViewById(R.id.btn_main_btok_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.btn_main_login).setOnClickListener(new LoginClickListener(this));
        // The only listener built without a reference to this activity.
        findViewById(R.id.btn_main_kakao_login).setOnClickListener(new KakaoLoginClickListener());
    }
}
