/*
 * Drives the self-certification web screen under Robolectric. Each case builds the screen with the
 * intent extras a caller would send and checks the page address it loads. It then calls the
 * screen's JavaScript bridge as the page would and checks the result code and extras the screen
 * finishes with. The token and device id set before each test appear as the tk and m_value query
 * parameters in every expected address. The shared helpers idle and loaded run the main looper and
 * read the last loaded address.
 */
package com.bridelio.ssamcafe.ssamcafeWebview;

import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.idle;
import static com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.background.WebPageUrls;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CheckSelfCertTest {

    /**
     * Runs before each test so that every expected address can carry tk=TK1 and m_value=IMEI1.
     */
    @Before
    public void login() {
        ssamcafeApplication.setmLoginAuthToken("TK1");
        ssamcafeApplication.setIMEI("IMEI1");
    }

    /**
     * Builds and fully starts the screen for one imychk_type. setup runs create, start and resume.
     * The other extras show up only in the dormant address, where user_id, join_type and join_info
     * become USER_ID, JOIN_TYPE and JOIN_INFO.
     */
    static CheckSelfCert cert(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CheckSelfCert.class)
                .putExtra("imychk_type", type).putExtra("user_id", "sleep01")
                .putExtra("join_type", "0").putExtra("join_info", "B1")
                .putExtra("send_type", "PWD").putExtra("user_no", "17");
        return Robolectric.buildActivity(CheckSelfCert.class, i).setup().get();
    }

    @Test
    public void resultOfTheCertPageGoesBackToTheCallingPage() {
        // Opens a calling page, then asks it through its bridge to start certification with PWD,
        // user number 17 and user id user01. The screen it starts must carry these as REQTYPE,
        // USER_NO and USER_ID.
        BaseWebviewActivity caller = BaseWebviewActivityTest.open(BaseWebviewActivity.class, WebPageUrls.getPersonal() + "?tk=TK1&m_value=IMEI1");
        caller.javascriptBridge.fn_appOpenSelfCert("PWD", "17", "user01");
        idle();
        IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
        CheckSelfCert c = Robolectric.buildActivity(CheckSelfCert.class, r.intent).setup().get();
        assertEquals(WebPageUrls.getAppSelfCert() + "?tk=TK1&m_value=IMEI1&REQTYPE=PWD&USER_NO=17&USER_ID=user01", loaded(c));

        // The script given on close has to come back to the caller, which loads it. Robolectric
        // does not route results between activities, so receiveResult delivers it by hand.
        c.bridge.fn_closeAndnextStep("javascript:fn_certDone('Y');");
        idle();
        assertTrue(c.isFinishing());
        shadowOf(caller).receiveResult(r.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        idle();
        assertEquals("javascript:fn_certDone('Y');", loaded(caller));
    }

    @Test
    public void successFailAndDormantResults() {
        // Type 0 is a plain app certification (REQTYPE=APP). Success must finish with code 1236,
        // check Y and the name.
        CheckSelfCert ok = cert(0);
        assertEquals(WebPageUrls.getAppSelfCert() + "?tk=TK1&m_value=IMEI1&REQTYPE=APP", loaded(ok));
        ok.bridge.fn_selfCertSuccess("홍길동", "19900101", "01012345678", "17");
        idle();
        assertTrue(ok.isFinishing());
        assertEquals(1236, shadowOf(ok).getResultCode());
        Intent data = shadowOf(ok).getResultIntent();
        assertEquals("Y", data.getStringExtra("check"));
        assertEquals("홍길동", data.getStringExtra("name"));

        // A failure finishes with the same code 1236 as a success. Only check (N) and resmsg tell
        // the two apart.
        CheckSelfCert fail = cert(1237);
        fail.bridge.fn_selfCertFail("N", "인증 실패");
        idle();
        assertEquals(1236, shadowOf(fail).getResultCode());
        assertEquals("N", shadowOf(fail).getResultIntent().getStringExtra("check"));
        assertEquals("인증 실패", shadowOf(fail).getResultIntent().getStringExtra("resmsg"));

        // Type 1235 selects the dormant-account page. Its result comes back under that same code
        // 1235, with check set to the first argument passed in.
        CheckSelfCert dormant = cert(1235);
        assertEquals(WebPageUrls.getAppSelfCert() + "?tk=TK1&m_value=IMEI1&REQTYPE=DORMANT&USER_ID=sleep01&JOIN_TYPE=0&JOIN_INFO=B1", loaded(dormant));
        dormant.bridge.fn_selfCertDormant("0", "복구되었습니다.");
        idle();
        assertTrue(dormant.isFinishing());
        assertEquals(1235, shadowOf(dormant).getResultCode());
        assertEquals("0", shadowOf(dormant).getResultIntent().getStringExtra("check"));
    }

    @Test
    public void loadErrorsShowTheRetryViewAndBadCertificatesAreRefused() {
        CheckSelfCert c = cert(0);
        BaseWebviewActivityTest.assertLoadErrorsShow(c.webView, c.errorView);
        BaseWebviewActivityTest.assertRefusesBadCertificate(c.webView);
    }
}
