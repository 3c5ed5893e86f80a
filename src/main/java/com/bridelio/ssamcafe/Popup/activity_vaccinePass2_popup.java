/*
 * Shows a popup with fixed content whose confirm button hands this activity to
 * VaccinePass2CloseClickListener. onCreate sets the window to the display width less 56dp, with
 * wrapped height and centred. Back presses and outside taps are ignored, so that button is its
 * only control. onDestroy recycles the view tree.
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

import app.popup.click.VaccinePass2CloseClickListener;

public class activity_vaccinePass2_popup extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vaccinepass2_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        this.findViewById( R.id.confirm_btn ).setOnClickListener(new VaccinePass2CloseClickListener( this ));

        // Any sizing failure is swallowed, keeping the default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width is size.x, the horizontal display size, minus 56dp.
            // For example, 1080 - 168 = 912 px when dip2px returns 168.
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
        } catch (Exception ignored) {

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
