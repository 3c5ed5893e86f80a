/*
 * Regenerates the captcha on a click on the retry login screen, showing the new bitmap and storing
 * its code on the activity.
 */
package app.login;

import android.view.View;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

import app.listener.SingleClickListener;
import app.network.CaptchaImageGenerator;

public final class CaptchaRefreshClickListener extends SingleClickListener {
    public final RetryLoginActivity activity;

    public CaptchaRefreshClickListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        RetryLoginActivity activity = this.activity;
        // createBitmap runs before getCode, and captchaCode is the value RetryLoginClickListener
        // compares typed input against.
        activity.captchaImage.setImageBitmap(CaptchaImageGenerator.getInstance().createBitmap());
        activity.captchaCode = CaptchaImageGenerator.getInstance().getCode();
    }
}
