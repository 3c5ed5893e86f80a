/*
 * Robolectric tests for the login screen and the screens it hands off to: the captcha retry
 * screen, the dormant and stopped account screens, and the web pages behind its links. Each test
 * starts a stub backend whose data file holds accounts such as user01, captcha01, sleep01 and
 * stop01, clears the in-memory login, and drives the real activity by setting fields and clicking.
 * Helpers shared with the launcher tests poll for the next screen. toast waits for the app's
 * custom toast, and later moves the clock past the listeners' one-second guard so a second click
 * is not swallowed.
 */
package com.bridelio.ssamcafe.Login;

import static com.bridelio.ssamcafe.Intro.SplashActivityTest.assertOpens;
import static com.bridelio.ssamcafe.Intro.SplashActivityTest.hash;
import static com.bridelio.ssamcafe.Intro.SplashActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.background.WebPageUrls;
import app.cache.HomeShopCache;
import app.network.PreferenceStore;
import backend.StubBackend;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Id/password, captcha and Kakao login, the dormant and stopped screens, and the login links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start(18080, "stubs/backend/backend-data.txt");
        ssamcafeApplication.UpdateUserInfoClear(); // a fresh process has no login in memory
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The text of the next custom toast (ssamcafeApplication.Toast). */
    static String toast(int shownBefore) throws InterruptedException {
        // Loops until the count of shown toasts passes the count from before the action, idling
        // the main looper and sleeping 20 ms per round, for at most 500 rounds. The custom toast
        // supplies its own view, so the text is read from its toast_text view.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shownBefore; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static <T extends Activity> T show(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String stored(String key) {
        return (String) PreferenceStore.getInstance().getValue(key, "");
    }

    /** Past the one-second guard of the app's click listeners. */
    static void later() {
        // Two seconds of looper time is longer than the guard window, so the next performClick is
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static LoginActivity login(String id, String pw) {
        // Builds and sets up the screen, fills both fields and clicks login; the result arrives
        // asynchronously and is read with next or toast.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.idEdit.setText(id);
        a.pwEdit.setText(pw);
        a.loginButton.performClick();
        return a;
    }

    @Test
    public void emptyIdOrPasswordIsRefused() throws Exception {
        LoginActivity a = login("", "pass1234");
        // The empty id is checked before the password, and this first toast is awaited with zero
        // toasts shown earlier.
        assertEquals("아이디를 입력 해주세요.", toast(0));
        later();
        a.idEdit.setText("user01");
        a.pwEdit.setText("");
        a.loginButton.performClick();
        // The second toast is awaited with shownBefore set to 1, and neither refusal may open a
        // screen.
        assertEquals("비밀번호를 입력 해주세요.", toast(1));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rightPasswordLogsInAndOpensMain() throws Exception {
        LoginActivity a = login("user01", "pass1234");
        assertOpens(MainActivity.class, next(a));
        assertEquals("user01", stored("@string/SharedMem_ID"));
        assertEquals(hash("pass1234"), stored("@string/SharedMem_PW")); // never the password itself
        assertEquals(ssamcafeApplication.getmLoginAuthToken(), stored("@string/SharedMem_tk"));
        assertTrue(!stored("@string/SharedMem_tk").isEmpty());
        assertEquals("쌤카페 강남점", HomeShopCache.getInstance().getHome_shop_name());
    }

    @Test
    public void wrongPasswordCountsTheTries() throws Exception {
        LoginActivity a = login("user01", "wrong");
        // The try counter rises with each wrong attempt, from 1 to 2, when the same fields are
        // submitted again.
        assertEquals("아이디와 비밀번호를 다시 확인해 주세요. (1회)", toast(0));
        later();
        a.loginButton.performClick();
        assertEquals("아이디와 비밀번호를 다시 확인해 주세요. (2회)", toast(1));
        // A refused login persists no token.
        assertEquals("", stored("@string/SharedMem_tk"));
    }

    @Test
    public void captchaScreenRefusesAWrongCodeAndLogsInWithTheRightOne() throws Exception {
        // For the captcha01 account, a wrong password routes to the retry screen with a captcha.
        LoginActivity a = login("captcha01", "wrong");
        RetryLoginActivity r = show(RetryLoginActivity.class, next(a));
        String first = r.captchaCode;
        r.findViewById(R.id.btn_reload).performClick();
        // Reload must draw a new code; comparing it with the first code catches a reload that
        // keeps the old one.
        assertNotEquals(first, r.captchaCode);
        r.idEdit.setText("captcha01");
        r.pwEdit.setText("pass1234");
        r.codeEdit.setText("WRONG1");
        r.loginButton.performClick();
        // A wrong code shows the common popup with the message, and the popup is read directly
        // without polling.
        Intent popup = shadowOf(r).getNextStartedActivity();
        assertOpens(activity_common1_popup.class, popup);
        assertEquals("보안문자를 올바르게 입력해 주세요. : ", popup.getStringExtra("message"));
        later();
        // The right code in lower case is accepted, so the code comparison ignores case.
        r.codeEdit.setText(r.captchaCode.toLowerCase());
        r.loginButton.performClick();
        assertOpens(MainActivity.class, next(r));
        assertEquals("captcha01", stored("@string/SharedMem_ID"));
        assertEquals(hash("pass1234"), stored("@string/SharedMem_PW"));
    }

    @Test
    public void dormantAccountShowsItsDateAndButtons() throws Exception {
        StateLoginActivity s = show(StateLoginActivity.class, next(login("sleep01", "pass1234")));
        // The dormant date comes from the backend's row for sleep01.
        assertEquals("2023-01-15", text(s, R.id.state_login_date));
        s.findViewById(R.id.self_cert_btn).performClick();
        IntentForResult cert = shadowOf(s).getNextStartedActivityForResult();
        assertOpens(CheckSelfCert.class, cert.intent);
        // The self-certification screen runs for result under request code 1235 and receives the
        // user id.
        assertEquals(1235, cert.requestCode);
        assertEquals("sleep01", cert.intent.getStringExtra("user_id"));
        // A failed self-certification keeps the screen, a passed one goes back to login.
        shadowOf(s).receiveResult(cert.intent, Activity.RESULT_OK, new Intent().putExtra("check", "1"));
        // A check value of "1" in the result counts as failure and only shows a toast.
        assertEquals("휴면 아이디 복구에 실패하였습니다.", toast(0));
        shadowOf(s).getNextStartedActivity(); // the self-certification screen
        // A check value of "0" counts as passed: login reopens and the dormant screen finishes.
        shadowOf(s).receiveResult(cert.intent, Activity.RESULT_OK, new Intent().putExtra("check", "0"));
        assertOpens(LoginActivity.class, shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
    }

    @Test
    public void dormantGoLoginButtonOpensLogin() throws Exception {
        StateLoginActivity s = show(StateLoginActivity.class, next(login("sleep01", "pass1234")));
        s.findViewById(R.id.back_go_login_btn).performClick();
        assertOpens(LoginActivity.class, shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
    }

    @Test
    public void stoppedAccountShowsReasonAndButtons() throws Exception {
        StopLoginActivity s = show(StopLoginActivity.class, next(login("stop01", "pass1234")));
        // The id, reason and date of the stop come from stop01's backend row.
        assertEquals("stop01", text(s, R.id.stop_id_text_view));
        assertEquals("이용약관 위반", text(s, R.id.stop_reason_text_view));
        assertEquals("2023-03-02", text(s, R.id.stop_date_text_view));
        s.findViewById(R.id.question_text_view).performClick();
        Intent page = shadowOf(s).getNextStartedActivity();
        assertOpens(BaseWebviewActivity.class, page);
        // The question and withdraw links open web pages whose URLs start with the page address
        // followed by the token parameter.
        assertTrue(page.getStringExtra("url").startsWith(WebPageUrls.getQuestion() + "?tk="));
        s.findViewById(R.id.withdraw_text_view).performClick();
        assertTrue(shadowOf(s).getNextStartedActivity().getStringExtra("url").startsWith(WebPageUrls.getwithdrawForm() + "?tk="));
        // The cancel button returns to login and closes the stopped-account screen.
        s.findViewById(R.id.dialog_cancel_btn).performClick();
        assertOpens(LoginActivity.class, shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
    }

    @Test
    public void kakaoLoginUsesEasyLoginAndOpensMain() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The provider button starts the Kakao flow, and the backend maps the resulting id
        // 1234567890 to a member through its kakao column.
        a.findViewById(R.id.btn_provider).performClick();
        assertOpens(MainActivity.class, next(a));
        assertEquals("KAKAO", stored("@string/EasyLogin_Type"));
        assertEquals("1234567890", stored("@string/EasyLogin_Info"));
        assertEquals("최카카오", ssamcafeApplication.getMemberName());
    }

    @Test
    public void unknownKakaoUserOpensTheJoinPage() throws Exception {
        // Blanking every account's kakao column leaves no member for the Kakao id, so the flow
        // must go to the join agreement page instead.
        for (Map<String, String> account : backend.data.get("account")) account.put("kakao", "");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.btn_provider).performClick();
        Intent page = next(a);
        assertOpens(BaseWebviewActivity.class, page);
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(WebPageUrls.getJoinAgree() + "?tk="));
        // The join URL carries the type, the key and the URL-encoded email (@ becomes %40); the
        // easy-login id is not stored, because no member exists.
        assertTrue(url, url.endsWith("&JOIN_TYPE=KAKAO&JOIN_KEY=1234567890&JOIN_EMAIL=kakao01%40example.com"));
        assertEquals("", stored("@string/EasyLogin_Info"));
    }

    @Test
    public void findIdFindPwAndJoinOpenTheirPages() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] links = {R.id.findIdText, R.id.findPwText, R.id.joinText};
        String[] pages = {WebPageUrls.getfindID(), WebPageUrls.getfindPwD(), WebPageUrls.getJoinAgree()};
        // Each link starts a web page whose URL begins with its page address plus ?tk=. The loop
        // relies on the join link coming last, because that link finishes the login screen.
        for (int i = 0; i < links.length; i++) {
            a.findViewById(links[i]).performClick();
            Intent page = shadowOf(a).getNextStartedActivity();
            assertOpens(BaseWebviewActivity.class, page);
            assertTrue(page.getStringExtra("url").startsWith(pages[i] + "?tk="));
        }
        assertTrue(a.isFinishing()); // the join page replaces the login screen
    }
}
