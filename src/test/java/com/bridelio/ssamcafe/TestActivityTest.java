/*
 * Checks the developer panel: logout clears the saved login id in preferences and opens the login
 * screen, and login opens the login screen too.
 */
package com.bridelio.ssamcafe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.network.PreferenceStore;
import com.bridelio.ssamcafe.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer panel: logout and login. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void logoutClearsStoredLoginAndLoginOpensLoginScreen() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "user01");
        a.findViewById(R.id.btn_main_logout).performClick();
        // The default x would come back if the key were removed, so an empty string shows that
        // logout stores an empty value.
        assertEquals("", PreferenceStore.getInstance().getValue("@string/SharedMem_ID", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_main_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
