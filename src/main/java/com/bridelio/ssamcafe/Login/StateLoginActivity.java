/*
 * Shows the dormant-account notice reached from login: onCreate reads the account id and block
 * date from the launching intent, renders a coloured notice with Html.fromHtml, and attaches
 * listeners built with this activity to the back and self-certification buttons. The login_kind
 * extra decides whether the id lands in id or in blockedId, so each launch fills only one of them.
 * The certification result comes back through onActivityResult under request code 1235. A "check"
 * value of "0" opens LoginActivity and closes this screen, and any other value shows a failure
 * toast. onDestroy recycles the view tree when the activity is torn down.
 */
package com.bridelio.ssamcafe.Login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.network.KeyboardDismisser;

import app.util.ViewRecycler;

import app.login.StateGoLoginClickListener;
import app.login.StateSelfCertClickListener;

public class StateLoginActivity extends AppCompatActivity {

    /**
     * Read from the "login_kind" extra, defaulting to 0 when absent; 0 stores the id in id, and
     * any other value stores it in blockedId.
     */
    public int loginKind = 0;						// 로그인 종류

    public String id = "";
    /**
     * Filled only when loginKind is nonzero; otherwise it keeps its empty default.
     */
    public String blockedId = "";
    /**
     * Both branches overwrite this from the "block_date" extra; getStringExtra gives null when the
     * extra is missing, replacing the empty default.
     */
    public String blockDate = "";              // 휴면 아이디일 경우 날짜

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 상태바 색상 변경
        Window window = this.getWindow();
        // Drawing the system bar background ourselves and clearing translucency lets the solid
        // white colour set next actually show behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255));

        // 세로 화면 고정
        try {
            // Failures from either request are swallowed so the layout below still loads.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Must run before setContentView; requesting a window feature after content is added
            // throws, which the catch would then hide.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_state_login);

        // A copy of the launching intent, so the reads below see the same extras.
        Intent intent = new Intent(getIntent()); // 이엑티비티를 호출한 인텐트를 받는다.

        // 로그인 종류 확인
        loginKind = intent.getIntExtra("login_kind", 0);

        // With kind 0 (also the default), id is stored in id; any other kind stores it in
        // blockedId.
        if ( loginKind == 0) {
            // id 받기
            this.id = intent.getStringExtra("id");

            // pw 받기
            String pw = intent.getStringExtra("pw");

            // 블럭 날짜 받기
            this.blockDate = intent.getStringExtra("block_date");
        }
        else{
            this.blockedId = intent.getStringExtra("id");

            this.blockDate = intent.getStringExtra("block_date");
        }

        // 키보드 보이는 상태에서 터치 시 다시 닫아지게.
        KeyboardDismisser.init(this);

        // 이전, 다시 가입 버튼
        findViewById(R.id.back_go_login_btn).setOnClickListener(new StateGoLoginClickListener(this));

        // 현재 에러 텍스트 문구
        TextView stateLoginErrorTextView = (TextView) findViewById(R.id.state_login_error);
        String errorTextViewBuilder = "<font color=\"#000000\">고객님의 아이디는</font>" +
                "<font color=\"#6B38FB\"> 휴면 상태</font>" +
                "<font color=\"#000000\">입니다.</font>";
        // fromHtml turns the font tags into spans, so the middle phrase shows in purple between
        // two black parts.
        stateLoginErrorTextView.setText(Html.fromHtml( errorTextViewBuilder ));

        // 현재 상태 날짜 적용하는 텍스트
        TextView stateLoginDateTextView = (TextView) findViewById(R.id.state_login_date);
        stateLoginDateTextView.setText( this.blockDate );

        // 본인 인증 버튼
        Button selfCertBtn = (Button) findViewById(R.id.self_cert_btn);
        // The listener receives this activity, and its result is expected back in onActivityResult
        // below.
        selfCertBtn.setOnClickListener(new StateSelfCertClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen without opening LoginActivity, unlike the
        // success path in onActivityResult.
        super.onBackPressed();
        return;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1235 is handled; other results get nothing beyond the super call.
        if ( requestCode == 1235 ) {
            // A null result intent or a missing check extra throws inside this try and is
            // swallowed, leaving the screen open with no message.
            try {
                // 인증 통과 시 로그인 화면으로 이동, 아니면 에러
                String check = data.getStringExtra("check");

                // "0" counts as success; any other string, such as "1", shows the failure toast
                // and keeps this screen open.
                if ( !check.equals("0") ) {
                    ssamcafeApplication.getInstance().Toast(StateLoginActivity.this, "휴면 아이디 복구에 실패하였습니다.", false, true);
                } else {
                    Intent intent = new Intent(StateLoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so back from the login screen does not return
                    // here.
                    finish();
                }
            } catch (Exception e) {
            }
        }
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
