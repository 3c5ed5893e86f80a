/*
 * Presents the retry login screen, which adds a captcha image and a code field to the ID and
 * password fields. onCreate draws a captcha from CaptchaImageGenerator, keeps its code in
 * captchaCode, and passes this activity to each listener and to RetryLoginResultHandler, which
 * work through its public fields. Back returns to a fresh LoginActivity. Popups opened with
 * showMessagePopup finish this screen only when they come back with request code 0.
 */
package com.bridelio.ssamcafe.Login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridelio.ssamcafe.Controls.ClearEditText;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.CaptchaImageGenerator;
import app.network.KeyboardDismisser;

import app.util.ViewRecycler;

import app.login.CaptchaRefreshClickListener;
import app.login.IdEditorActionListener;
import app.login.IdFocusListener;
import app.login.PasswordEditorActionListener;
import app.login.PasswordFocusListener;
import app.login.RetryCodeTextWatcher;
import app.login.RetryFindIdClick;
import app.login.RetryFindPwClick;
import app.login.RetryGoLoginClickListener;
import app.login.RetryIdTextWatcher;
import app.login.RetryLoginClickListener;
import app.login.RetryLoginResultHandler;
import app.login.RetryPwTextWatcher;
import app.login.SecureCodeEditorActionListener;
import app.login.SecureCodeFocusListener;

public class RetryLoginActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public ClearEditText idEdit, pwEdit, codeEdit;
    public View idUnderline, pwUnderline, codeUnderline;
    public ImageView captchaImage;
    public Button loginButton;
    /**
     * Unlike LoginActivity, this screen starts with retryCount at 0 each time it is created.
     */
    public int retryCount=0;
    public String joinType;
    public String joinKey;
    public String captchaCode;
    public final int MSG_RETRY = 1;
    /**
     * Built with the main looper and given this activity, like the three focus listeners below.
     */
    public final RetryLoginResultHandler handler = new RetryLoginResultHandler(this, Looper.getMainLooper());

    // Focus listeners
    public final IdFocusListener idFocusListener = new IdFocusListener(this);
    public final PasswordFocusListener pwFocusListener = new PasswordFocusListener(this);
    public final SecureCodeFocusListener codeFocusListener = new SecureCodeFocusListener(this);

    @Override
    public void onBackPressed() {
        // After the default back handling, a new LoginActivity is started and this one finished.
        // overridePendingTransition(0, 0) removes the transition animation.
        super.onBackPressed();

        this.startActivity(new Intent(this, LoginActivity.class));
        
        finish();

        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255));

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        this.setContentView(R.layout.activity_login_retry);
        
        KeyboardDismisser.init(this);

        this.progressBar = findViewById(R.id.progressBar);

        this.findViewById(R.id.btn_menu).setOnClickListener(new RetryGoLoginClickListener(this));

        this.idUnderline = this.findViewById(R.id.id_underline);
        this.pwUnderline = this.findViewById(R.id.pw_underline);

        this.idEdit = this.findViewById(R.id.idText);
        this.idEdit.setOnFocusChangeListener(this.idFocusListener);
        this.idEdit.addTextChangedListener(new RetryIdTextWatcher());
        this.idEdit.setOnEditorActionListener(new IdEditorActionListener(this));
        this.idEdit.requestFocus();

        this.pwEdit = this.findViewById(R.id.pwText);
        this.pwEdit.setOnFocusChangeListener(this.pwFocusListener);
        this.pwEdit.addTextChangedListener(new RetryPwTextWatcher());
        this.pwEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));

        this.captchaImage = this.findViewById(R.id.captchaImageView);
        // captchaCode is read after createBitmap, from the same generator instance, so it matches
        // the image now on screen. Keep this order if the setup changes.
        this.captchaImage.setImageBitmap(CaptchaImageGenerator.getInstance().createBitmap());
        captchaCode = CaptchaImageGenerator.getInstance().getCode();

        this.findViewById(R.id.btn_reload).setOnClickListener(new CaptchaRefreshClickListener(this));

        // This underline is looked up after the captcha setup but before any touch can arrive, so
        // dispatchTouchEvent can reset it along with the other two.
        this.codeUnderline = this.findViewById(R.id.code_underline);

        this.codeEdit = this.findViewById(R.id.codeText);
        this.codeEdit.setOnFocusChangeListener(this.codeFocusListener);
        this.codeEdit.addTextChangedListener(new RetryCodeTextWatcher());
        this.codeEdit.setOnEditorActionListener(new SecureCodeEditorActionListener(this));

        this.loginButton = this.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(new RetryLoginClickListener(this));

        // Setup text clicks
        TextView textView = this.findViewById(R.id.retryFindIdText);
        textView.setOnClickListener(new RetryFindIdClick(this));

        textView = this.findViewById(R.id.retryFindPwText);
        textView.setOnClickListener(new RetryFindPwClick(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same rule as the login screen, extended to three fields. A finger-down outside the
        // focused field greys all three underlines and clears focus on all three fields.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (v != null && (v instanceof EditText)) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    this.idUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    this.pwUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    this.codeUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    this.idEdit.clearFocus();
                    this.pwEdit.clearFocus();
                    this.codeEdit.clearFocus();
                }
            }
        }
        // Always passed on, so the tapped control still gets the event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 closes the screen; any other code, such as 1, leaves it open.
        if (requestCode == 0) {
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        View view = this.getWindow().getDecorView();

        // The decor view's tree is passed to ViewRecycler after super.onDestroy has run.
        ViewRecycler.recursiveRecycle(view);

        System.gc();
    }

    /**
     * Finishing after the start keeps this screen out of the back stack behind the main screen.
     */
    public void CallMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Static so helper classes holding this activity can show a popup. The requestCode passed
     * decides, through onActivityResult, whether dismissing the popup also closes this screen.
     */
    public static void showMessagePopup(RetryLoginActivity activity, String msg, int requestCode) {
        Intent intent = new Intent(activity, activity_common1_popup.class);
        intent.putExtra("message", msg);
        activity.startActivityForResult(intent, requestCode);
    }
}
