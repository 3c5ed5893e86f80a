/*
 * Drives the member login screen. onCreate wires the ID and password fields, the login button and
 * the find-ID, find-password, join, provider and non-member controls to listener classes, and each
 * listener receives this activity. login_end runs the nested LoginRequest on a new thread; it
 * posts an easy-login check built from joinType, joinKey and the cached IMEI, then branches on the
 * reply. The branches are: retry screen, join web page, stored session followed by
 * LoginMainDataLoadTask, blocked or stopped screens, or a counted failure toast. Popups go through
 * showMessagePopup, and only request code 0 coming back finishes this screen.
 */
package com.bridelio.ssamcafe.Login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridelio.ssamcafe.Controls.ClearEditText;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.network.HttpRequestUtil;
import app.network.KeyboardDismisser;
import app.network.PreferenceStore;

import app.background.ServerUrls;
import app.background.WebPageUrls;

import app.login.EnterKeyListener;
import app.login.IdFieldFocusListener;
import app.login.IdTextWatcher;
import app.login.FindIdClick;
import app.login.FindPwClick;
import app.login.JoinAgreeClick;
import app.login.KakaoLoginClickListener;
import app.login.KakaoTokenCallback;
import app.login.LoginButtonClick;
import app.login.LoginResultHandler;
import app.login.MainMenuClickListener;
import app.login.NetworkCheckClickListener;
import app.login.PwFieldFocusListener;
import app.login.PwTextWatcher;
import app.login.LoginMainDataLoadTask;
import app.login.SubmitOnEnterListener;

import app.util.BackPressHandler;
import app.util.ViewRecycler;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public ClearEditText idEdit, pwEdit;
    public View idUnderline, pwUnderline;
    public Button loginButton;
    /**
     * Request code that finishes this activity when its result returns. Server-delay popups use 1
     * instead, so dismissing them keeps the login screen open.
     */
    public static final int REQUEST_NONE = 0;
    public String idText = "";
    public String pwText = "";
    /**
     * Counts failed easy-login attempts for the toast text. No shown code resets it, so it grows
     * for the life of this activity.
     */
    public int retryCount=0;
    public String joinType;
    public String joinKey;
    public String joinEmail;
    public final int MSG_RETRY = 1;
    /**
     * Constructed with the main looper, like the focus listeners and Kakao token callback below,
     * and holds this activity for its callbacks.
     */
    public final LoginResultHandler handler = new LoginResultHandler(this, Looper.getMainLooper());
    public final IdFieldFocusListener idFocusListener = new IdFieldFocusListener(this);
    public final PwFieldFocusListener pwFocusListener = new PwFieldFocusListener(this);
    public final KakaoTokenCallback kakaoLoginCallback = new KakaoTokenCallback(this);

    public BackPressHandler backHandler;

    @Override
    public void onBackPressed() {
        // Back handling is delegated entirely to BackPressHandler, created at the end of onCreate.
        backHandler.onBackPressed();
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

        this.setContentView(R.layout.activity_login_main);
        
        // Set up right after the layout is inflated, because it receives this activity while the
        // view tree exists.
        KeyboardDismisser.init(this);

        // Find the views
        this.progressBar = findViewById(R.id.progressBar);

        this.findViewById(R.id.btn_menu).setOnClickListener(new MainMenuClickListener(this));

        this.idUnderline = this.findViewById(R.id.id_underline);
        this.pwUnderline = this.findViewById(R.id.pw_underline);

        this.idEdit = this.findViewById(R.id.idText);
        this.idEdit.setOnFocusChangeListener(this.idFocusListener);
        this.idEdit.addTextChangedListener(new IdTextWatcher());
        // The ID field takes focus first. Its editor action goes to EnterKeyListener, while the
        // password field's goes to SubmitOnEnterListener.
        this.idEdit.requestFocus();
        this.idEdit.setOnEditorActionListener(new EnterKeyListener(this));
        
        this.pwEdit = this.findViewById(R.id.pwText);
        this.pwEdit.setOnFocusChangeListener(this.pwFocusListener);
        this.pwEdit.addTextChangedListener(new PwTextWatcher());
        this.pwEdit.setOnEditorActionListener(new SubmitOnEnterListener(this));

        this.loginButton = findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(new LoginButtonClick(this));

        TextView textView = findViewById(R.id.findIdText);
        textView.setOnClickListener(new FindIdClick(this));

        textView = findViewById(R.id.findPwText);
        textView.setOnClickListener(new FindPwClick(this));

        textView = findViewById(R.id.joinText);
        textView.setOnClickListener(new JoinAgreeClick(this));

        this.findViewById(R.id.btn_provider).setOnClickListener(new KakaoLoginClickListener(this));

        this.findViewById(R.id.btn_nonmember).setOnClickListener(new NetworkCheckClickListener(this));

        // Created last in onCreate; onBackPressed relies on this field, so it must stay assigned
        // here.
        this.backHandler = new BackPressHandler(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial finger-down is checked. A tap outside the focused field's visible
        // bounds resets both underlines to the idle grey and clears focus on both fields.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && (v instanceof EditText)) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                // If event is not inside the EditText's bounds
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    // Reset the underlines and remove focus
                    idUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    pwUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    idEdit.clearFocus();
                    pwEdit.clearFocus();
                }
            }
        }
        // Always passed on, so the tapped view still receives the touch after focus is cleared.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A popup started with REQUEST_NONE (0) closes this screen when it returns; other request
        // codes are ignored.
        if (requestCode == REQUEST_NONE) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The decor view's whole tree is handed to ViewRecycler after super.onDestroy.
        View view = getWindow().getDecorView();
        ViewRecycler.recursiveRecycle(view);
        System.gc();
    }

    /**
     * Finishing after the start keeps the login screen out of the back stack behind the main
     * screen.
     */
    public void CallMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Each call starts a separate thread, so repeated taps can run several requests at once.
     */
    public void login_end() {
        Thread thread = new Thread(new LoginRequest());
        thread.start();
    }

    /**
     * Static, taking the activity explicitly so LoginRequest and other classes can open the popup.
     * The requestCode chosen here decides whether onActivityResult finishes the screen.
     */
    public static void showMessagePopup(LoginActivity activity, String msg, int requestCode) {
        Intent intent = new Intent(activity, activity_common1_popup.class);
        intent.putExtra("message", msg);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the worker thread started by login_end. joinType and joinKey must already be set.
     * JSONObject.put with a null value removes the key instead of sending it.
     */
    public class LoginRequest implements Runnable {
        @Override
        public void run() {
            LoginActivity activity = LoginActivity.this;
            try {
                String imei = (String) PreferenceStore.getInstance().getValue("IMEI", "");

                JSONObject jsonParam = new JSONObject();
                jsonParam.put("cmd", "1202");
                jsonParam.put("join_type", activity.joinType);
                jsonParam.put("join_info", activity.joinKey);
                jsonParam.put("m_value", imei);
                
                String jsonData = jsonParam.toString();
                // The call blocks this worker thread until the server replies. The reply must be
                // JSON holding result, rspcode, rspmsg and cmd; a missing key throws
                // JSONException, which shows the delay popup.
                String response = HttpRequestUtil.SendDataResult(ServerUrls.geteasylogincheck(), jsonData);

                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.getString("result");
                String sRsp = jsonObject.getString("rspcode");
                String sRspMsg = jsonObject.getString("rspmsg");
                String sCmd = jsonObject.getString("cmd");

                // An empty result shows the delay popup. A non-empty result with an rspcode other
                // than "0000" falls through with no visible action. Only "0000" parses result as a
                // nested JSON object.
                if (!TextUtils.isEmpty(result)) {
                    if (sRsp.equals("0000")) {
                        jsonObject = new JSONObject(result);

                        String s_value = jsonObject.getString("s_value");
                        if (TextUtils.isEmpty(s_value)) s_value = "";

                        String tk = jsonObject.getString("a_value");
                        if (TextUtils.isEmpty(tk)) tk = "";

                        String uno = jsonObject.getString("uno");
                        if (TextUtils.isEmpty(uno)) uno = "";

                        String name = jsonObject.getString("name");
                        if (TextUtils.isEmpty(name)) name = "";

                        String resmsg = jsonObject.getString("resmsg");
                        if (TextUtils.isEmpty(resmsg)) resmsg = "";

                        String block_date = jsonObject.getString("block_date");
                        if (TextUtils.isEmpty(block_date)) block_date = "";

                        String block_reson = jsonObject.getString("block_reson");
                        if (TextUtils.isEmpty(block_reson)) block_reson = "";

                        String rescode = jsonObject.getString("rescode");
                        if (TextUtils.isEmpty(rescode)) rescode = "";

                        // rescode is checked before s_value: "0009" sends the user to
                        // RetryLoginActivity and "0001" opens the join page. Only other codes
                        // reach the s_value branches.
                        if (rescode.equals("0009")) {
                            // 이지 로그인 재시도
                            Intent intent = new Intent(activity, RetryLoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (rescode.equals("0001")) {
                            // 가입 초기
                            String sUrl = WebPageUrls.getJoinAgree() + "?tk=" + tk
                                    + "&m_value=" + imei
                                    + "&JOIN_TYPE=" + Uri.encode(activity.joinType)
                                    + "&JOIN_KEY=" + Uri.encode(activity.joinKey)
                                    + "&JOIN_EMAIL=" + Uri.encode(activity.joinEmail);
                            Intent intent = new Intent(activity, BaseWebviewActivity.class);
                            intent.putExtra("url", sUrl);
                            activity.startActivity(intent);
                        } else {
                            if (s_value.equals("Y")) {
                                // 로그인 성공
                                PreferenceStore.getInstance().setValue("@string/SharedMem_ID", activity.joinKey);
                                PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
                                PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", activity.joinType);
                                PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", activity.joinKey);
                                PreferenceStore.getInstance().setValue("@string/SharedMem_tk", tk);

                                ssamcafeApplication.getInstance().UpdateUserInfo(tk, name, uno, s_value);
                                
                                Thread thread = new Thread(new LoginMainDataLoadTask(activity));
                                thread.start();
                            } else if (s_value.equals("D")) {
                                // "D" and "W" open separate screens with the same extras:
                                // login_kind 1, the join key as id, an empty pw and block_date.
                                // "W" also passes block_reson, and both finish this activity.
                                Intent intent = new Intent(activity, StateLoginActivity.class);
                                intent.putExtra("login_kind", 1);
                                intent.putExtra("id", activity.joinKey);
                                intent.putExtra("pw", "");
                                intent.putExtra("block_date", block_date);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (s_value.equals("W")) {
                                Intent intent = new Intent(activity, StopLoginActivity.class);
                                intent.putExtra("login_kind", 1);
                                intent.putExtra("id", activity.joinKey);
                                intent.putExtra("pw", "");
                                intent.putExtra("block_date", block_date);
                                intent.putExtra("block_reson", block_reson);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                // Pre-increment makes the first failure read 1: with retryCount at
                                // 2, this shows 3 and leaves the field at 3.
                                String sMsg = String.format("아이디와 비밀번호를 다시 확인해 주세요. (%d회)", ++activity.retryCount);

                                ssamcafeApplication.getInstance().Toast(activity, sMsg, false, false);
                            }
                        }
                    }
                } else {
                    LoginActivity.showMessagePopup(activity, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 1);
                }
            } catch (JSONException e) {
                // Parse failures show the same popup as an empty result, with request code 1, so
                // the screen stays open. Other exceptions are only printed.
                LoginActivity.showMessagePopup(activity, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
