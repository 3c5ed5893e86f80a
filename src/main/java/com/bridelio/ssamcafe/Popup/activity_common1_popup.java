/*
 * Shows a one-button message popup. The text comes from the "message" extra of the launching
 * intent, and the confirm button gets a close listener built with this activity. onCreate sets the
 * window to the display width less 56dp, with wrapped height and centred. The back key and outside
 * taps are ignored. onDestroy recycles the view tree.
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

import app.network.DisplayUtil;

import app.util.ViewRecycler;

import app.popup.click.Common1CloseClickListener;

public class activity_common1_popup extends AppCompatActivity {

    // 팝업 메시지
    public TextView messageView;

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_common1_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        this.messageView = (TextView) findViewById(R.id.message_view);

        // 인텐트 데이터
        try {
            Intent intent = getIntent(); // 이엑티비티를 호출한 인텐트를 받는다.

            // getStringExtra returns null when the caller sent no "message" extra.
            String message = intent.getStringExtra("message");
            this.messageView.setText( message );
        }
        catch (Exception e){

        }

        // 창 닫기
        findViewById(R.id.confirm_btn).setOnClickListener(new Common1CloseClickListener(this));

        // Sizing failures are swallowed, keeping the default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width uses size.x, the horizontal display size, minus
            // 56dp. If dip2px gives 168 px, a 1080-px screen yields 912 px.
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

}
