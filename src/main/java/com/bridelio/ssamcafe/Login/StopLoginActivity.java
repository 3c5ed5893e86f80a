/*
 * Shows the suspended-account screen. onCreate reads the id, block date and block reason from the
 * launching intent and builds a notice paragraph that begins with the id. It also puts each of the
 * three values, wrapped in black font markup, into its own view. Four click targets get listeners
 * constructed with this activity. Both login_kind branches store the same three extras, so the
 * kind does not change what is shown. Pressing back leaves this screen and opens LoginActivity;
 * onDestroy recycles the view tree.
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

import app.network.KeyboardDismisser;

import app.util.ViewRecycler;

import app.login.StopGoLoginClickListener;
import app.login.StopBackClickListener;
import app.login.StopQuestionClickListener;
import app.login.StopWithdrawClickListener;

public class StopLoginActivity extends AppCompatActivity {

    /**
     * These three are overwritten from intent extras in onCreate and become null for any extra
     * that is missing.
     */
    public String id = "";
    public String blockDate = "";
    public String blockReason = "";

    /**
     * Kept as fields after onCreate, unlike the notice view, which is only a local.
     */
    public TextView idTextView, reasonTextView, dateTextView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 상태바 색상 변경
        Window window = this.getWindow();
        // Drawing the bar background and clearing translucency lets the white status bar colour
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255));

        // 세로 화면 고정
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Must come before setContentView; the catch keeps the screen loading if either
            // request fails.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_stop_login);

        Intent intent = new Intent(getIntent()); // 이엑티비티를 호출한 인텐트를 받는다.

        // 로그인 종류 확인
        int loginKind = intent.getIntExtra("login_kind", 0);

        // Both branches assign id, blockDate and blockReason from the same keys, so loginKind has
        // no effect on the display.
        if ( loginKind == 0) {
            // id 받기
            this.id = intent.getStringExtra("id");

            // pw 받기
            String pw = intent.getStringExtra("pw");

            // 블럭 날짜 받기
            this.blockDate = intent.getStringExtra("block_date");
            // The key is read exactly as "block_reson"; a sender using another spelling leaves
            // blockReason null.
            this.blockReason = intent.getStringExtra("block_reson");
        }
        else{
            // id 받기
            this.id = intent.getStringExtra("id");

            // 블럭 날짜 받기
            this.blockDate = intent.getStringExtra("block_date");
            this.blockReason = intent.getStringExtra("block_reson");
        }

        // 키보드 보이는 상태에서 터치 시 다시 닫아지게.
        KeyboardDismisser.init(this);

        // 이전, 다시 가입 버튼
        findViewById(R.id.back_go_login_btn).setOnClickListener(new StopGoLoginClickListener(this));

        // 이용 정지 안내 문구
        TextView loginStopTextView = (TextView) findViewById(R.id.state_text_view);
        String stopTextViewBuilder = " 회원님은 운영 정책을\n" +
                "여러 차례 위반하여 이용이 제한되었습니다.\n" +
                "이용정지 관련 문의가 있으시면\n" +
                "고객센터로 문의해 주시기 바랍니다.\n" +
                "고객센터 : 1500-0000\n";
        // The id is placed directly in front of the leading space, so an id "abc" gives text
        // starting "abc 회원님은"; a null id is written as the text "null".
        stopTextViewBuilder = this.id + stopTextViewBuilder;
        // Plain setText is used here, so the \n breaks show as line breaks and no markup is
        // parsed.
        loginStopTextView.setText(stopTextViewBuilder);

        this.idTextView = (TextView) findViewById(R.id.stop_id_text_view);
        // The id goes into the markup unescaped, so any '<' or '&' in it is read as HTML by
        // fromHtml.
        String idTextViewBuilder = "<font color=\"#000000\">" + this.id + "</font>";
        this.idTextView.setText(Html.fromHtml( idTextViewBuilder ));

        this.reasonTextView = (TextView) findViewById(R.id.stop_reason_text_view);
        // The same black wrapping is applied; a null reason renders as the word "null".
        String reasonTextViewBuilder = "<font color=\"#000000\">" + this.blockReason + "</font>";
        this.reasonTextView.setText(Html.fromHtml( reasonTextViewBuilder ));

        this.dateTextView = (TextView) findViewById(R.id.stop_date_text_view);
        String dateTextViewBuilder = "<font color=\"#000000\">" + this.blockDate + "</font>";
        this.dateTextView.setText(Html.fromHtml( dateTextViewBuilder ));

        Button backGoLoginBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        // The button with id dialog_cancel_btn gets StopBackClickListener, which is separate from
        // the back_go_login_btn listener above.
        backGoLoginBtn.setOnClickListener(new StopBackClickListener(this));

        TextView questionTextTextView = (TextView) findViewById(R.id.question_text_view);
        questionTextTextView.setOnClickListener(new StopQuestionClickListener(this));

        TextView withdrawTextView = (TextView) findViewById(R.id.withdraw_text_view);
        withdrawTextView.setOnClickListener(new StopWithdrawClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the calls after it still run and open LoginActivity
        // in its place.
        super.onBackPressed();

        Intent intent = new Intent(StopLoginActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();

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
