/*
 * Shows a popup with fixed content whose single button hands this activity to
 * OpenAppSettingsClickListener. onCreate sets the window to the display width less 56dp, with
 * wrapped height and centred. The back key and touches outside are both ignored, so the button is
 * the popup's only control. onDestroy recycles the view tree.
 */
package com.bridelio.ssamcafe.Popup;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;

import app.popup.click.OpenAppSettingsClickListener;

import app.network.DisplayUtil;

import app.util.ViewRecycler;

public class CheckPermissionPopup extends AppCompatActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView; requesting a feature after content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_permission_popup);
        // Taps outside the window do not close the popup.
        this.setFinishOnTouchOutside(false);

        // 설정 창으로 이동
        findViewById(R.id.go_permission_btn).setOnClickListener(new OpenAppSettingsClickListener(this));

        // Any exception while measuring or resizing is swallowed, and the window keeps its theme's
        // default size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width comes from size.x, the display's horizontal size, minus
            // 56dp. If dip2px returns 168 px, a 1080-px display gives a
            // 912-px dialog.
            int height = size.y;
            int width = size.x;

            // A zero dimension skips resizing entirely, leaving the default layout.
            if (width > 0 && height > 0) {
                // Centred at this width, the dialog leaves 28dp of display on each side.
                int dialogWindowWidth = width - DisplayUtil.dip2px(this, 56f);
                getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lpLayoutParams = getWindow().getAttributes();
                lpLayoutParams.gravity = Gravity.CENTER;
                // With CENTER gravity, zero offsets keep the window exactly centred.
                lpLayoutParams.x = 0;
                lpLayoutParams.y = 0;
                getWindow().setAttributes(lpLayoutParams);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Neither super nor finish is called, so the back key does nothing here.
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
