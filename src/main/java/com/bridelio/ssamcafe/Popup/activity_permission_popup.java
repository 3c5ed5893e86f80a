/*
 * Shows a popup with fixed content whose close button hands this activity to
 * PermissionCloseClickListener. onCreate sets the window to the display width less 56dp, with
 * wrapped height and centred. Back presses and outside taps are ignored, so the button is the
 * popup's only control. onDestroy recycles the view tree.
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

import app.network.DisplayUtil;

import app.util.ViewRecycler;

import app.popup.click.PermissionCloseClickListener;

public class activity_permission_popup extends AppCompatActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_permission_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        // 창 닫기
        findViewById(R.id.close_btn).setOnClickListener(new PermissionCloseClickListener(this));

        // Any sizing failure is swallowed, leaving the default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width is taken from size.x, the horizontal display size,
            // minus 56dp. If dip2px gives 168 px, 1080 px becomes 912 px.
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
        // No super call, so the back key does nothing.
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
