package com.bridelio.ssamcafe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.network.PreferenceStore;
import com.bridelio.ssamcafe.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The developer panel: logout, login and the buttons that only name themselves. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    static String click(TestActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void buttonsLogOutLogInOrShowTheirName() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("쿠폰", click(a, R.id.btn_main_coupon_load));
        assertEquals("카카오 로그인", click(a, R.id.btn_main_kakao_login));

        PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "user01");
        a.findViewById(R.id.btn_main_logout).performClick();
        assertEquals("", PreferenceStore.getInstance().getValue("@string/SharedMem_ID", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_main_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
