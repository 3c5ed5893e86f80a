/*
 * Shows a popup whose confirm button hands this activity to StoreUpdateClickListener. onCreate
 * sets the window to the display width less 56dp, with wrapped height and centred. Back presses
 * and outside taps are ignored, so the confirm button is the popup's only control. onDestroy
 * recycles the view tree.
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

import app.popup.click.StoreUpdateClickListener;

public class UpdateCompletePopup extends AppCompatActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_complete_popup);
        // Taps outside the window do not dismiss it.
        this.setFinishOnTouchOutside(false);

        // 스토어 이동
        findViewById(R.id.confirm_btn).setOnClickListener(new StoreUpdateClickListener(this));

        // Any sizing failure is swallowed, leaving the theme's default window size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog width is derived from size.x, the horizontal display size, minus
            // 56dp. For example, 1080 px minus a dip2px result of 168 gives 912 px.
            int height = size.y;
            int width = size.x;

            // Zero-sized displays skip resizing.
            if (width > 0 && height > 0) {
                // Centred at this width, the dialog leaves 28dp on each side.
                int dialogWindowWidth = width - DisplayUtil.dip2px(this, 56f);
                getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lpLayoutParams = getWindow().getAttributes();
                // CENTER with zero x and y offsets places the window in the middle of the display.
                lpLayoutParams.gravity = Gravity.CENTER;
                lpLayoutParams.x = 0;
                lpLayoutParams.y = 0;
                getWindow().setAttributes(lpLayoutParams);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // No super call and no finish, so the back key is ignored.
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
