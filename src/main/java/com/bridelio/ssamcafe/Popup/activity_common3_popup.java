/*
 * Asks for consent to one kind of push notification. The "PushEvent" extra picks the title and
 * body text, and is stored for the cancel and agree listeners, which both receive this activity.
 * applyAlarmSetting maps the same code, "1", "2" or "3", to one preference key and writes the
 * given enable value there. onCreate sets the window to the display width less 56dp, centred. The
 * back key and outside taps are ignored.
 */
package com.bridelio.ssamcafe.Popup;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;

import app.network.PreferenceStore;
import app.network.DisplayUtil;

import app.util.ViewRecycler;

import app.popup.click.Common3CancelClickListener;
import app.popup.click.Common3AgreeClickListener;

public class activity_common3_popup extends AppCompatActivity {

    public TextView titleView;
    public TextView bodyView;
    /**
     * Holds the raw PushEvent code from the intent; the texts and applyAlarmSetting both branch on
     * "1", "2" and "3".
     */
    public String pushEvent;

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_common3_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        this.titleView = (TextView) findViewById(R.id.title_view);
        this.bodyView = (TextView) findViewById(R.id.message_view);

        // 창 닫기
        findViewById(R.id.back_btn).setOnClickListener(new Common3CancelClickListener(this));
        findViewById(R.id.agree_btn).setOnClickListener(new Common3AgreeClickListener(this));

        // 인텐트 데이터
        Intent intent = getIntent(); // 이엑티비티를 호출한 인텐트를 받는다.

        // The launching intent must carry this extra, because equals is called on it directly
        // below with no try around it.
        this.pushEvent = intent.getStringExtra("PushEvent");

        // Codes "2" and "3" share the same body text and differ only in title; any other code
        // leaves the layout's own texts.
        if ( this.pushEvent.equals("1") ) {

            this.titleView.setText("알림 설정");
            this.bodyView.setText("이벤트, 할인쿠폰 소식 등\n다양한 혜택을 드립니다.\n알림 Push 수신을 동의 하시겠습니까?");
        }
        else if ( this.pushEvent.equals("2") ) {

            this.titleView.setText("매장 알림 설정");
            this.bodyView.setText("이용하시는 매장 이벤트, 최신 소식을\n알려드립니다.\n알림 Push 수신을 동의 하시겠습니까?");
        }
        else if ( this.pushEvent.equals("3") ) {

            this.titleView.setText("야간 알림 설정");
            this.bodyView.setText("이용하시는 매장 이벤트, 최신 소식을\n알려드립니다.\n알림 Push 수신을 동의 하시겠습니까?");
        }

        // Sizing failures are swallowed, keeping the default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width is size.x, the horizontal display size, minus 56dp.
            // For example, 1080 - 168 = 912 px if dip2px returns 168.
            int height = size.y;
            int width = size.x;

            // A zero dimension skips resizing.
            if (width > 0 && height > 0) {
                // Centred at this width, the dialog leaves 28dp on each side.
                int dialogWindowWidth = width - DisplayUtil.dip2px(this, 56f);
                getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lpLayoutParams = getWindow().getAttributes();
                lpLayoutParams.gravity = Gravity.CENTER;
                // Zero offsets keep the window at the CENTER position.
                lpLayoutParams.x = 0;
                lpLayoutParams.y = 0;
                getWindow().setAttributes(lpLayoutParams);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // No super call, so the back key is ignored.
        return;
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // 메모리 해제 처리
        ViewRecycler.recursiveRecycle( getWindow().getDecorView() );
        // Only a request to the runtime; collection is not guaranteed to run.
        System.gc();
    }

    public static void applyAlarmSetting( activity_common3_popup ob, String pushEvent, int enable ){

        if ( pushEvent.equals("1" )) {
            PreferenceStore.getInstance().setValue("@string/Alarm_Push", enable);   // 알림 Push 수신 동의 여부
        }
        else if ( pushEvent.equals("2" )) {
            PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", enable);   // 쌈카페 이벤트, 최신 소식 알림 수신 동의 여부
        }
        else if ( pushEvent.equals("3" )) {
            PreferenceStore.getInstance().setValue("@string/Alarm_NightPush", enable);   // 야간 알림 수신 동의 여부
        }
    }

}
