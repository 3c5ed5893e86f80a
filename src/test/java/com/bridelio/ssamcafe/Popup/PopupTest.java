/*
 * Drives the vaccine-pass popups and the check-permission popup in Robolectric by clicking their
 * buttons and reading the intents they start. The shared vaccine-pass cache is filled before any
 * popup is shown, because the check buttons must open the URL held there. assertOpensPassAndCloses
 * is the common check: the button starts a view intent for PASS_URL and finishes its popup.
 */
package com.bridelio.ssamcafe.Popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import app.cache.VaccinePassCache;
import com.bridelio.ssamcafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The vaccine-pass popups and the check-permission popup, through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    /**
     * The URL put into the vaccine-pass cache; the check buttons must start a view intent for
     * exactly this string.
     */
    static final String PASS_URL = "http://127.0.0.1:18080/web/vaccinePass.do";

    /**
     * setup() runs create, start and resume and returns the live activity, so its views can be
     * clicked at once.
     */
    static <T extends Activity> T show(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    static void assertOpensPassAndCloses(Activity p) {
        p.findViewById(R.id.check_btn).performClick();
        Intent view = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PASS_URL, view.getDataString());
        assertTrue(p.isFinishing());
    }

    @Test
    public void vaccinePassPopupsOpenThePassUrlOrClose() {
        // The cache is one process-wide instance, so it is cleared first to keep items from other
        // tests out.
        VaccinePassCache.getInstance().clear();
        VaccinePassCache.getInstance().setItem("Y", "1", "2024-05-01", PASS_URL);
        assertOpensPassAndCloses(show(activity_vaccinePass1_popup.class));
        assertOpensPassAndCloses(show(activity_vaccinePass3_popup.class));

        Activity p1 = show(activity_vaccinePass1_popup.class);
        // Back is ignored by this popup: it stays open until its confirm button is pressed.
        p1.onBackPressed();
        assertFalse(p1.isFinishing());
        p1.findViewById(R.id.dialog_confirm_btn).performClick();
        assertTrue(p1.isFinishing());
        Activity p2 = show(activity_vaccinePass2_popup.class);
        p2.findViewById(R.id.confirm_btn).performClick();
        assertTrue(p2.isFinishing());
        Activity p3 = show(activity_vaccinePass3_popup.class);
        p3.findViewById(R.id.dialog_confirm_btn).performClick();
        assertTrue(p3.isFinishing());
    }

    @Test
    public void checkPermissionPopupOpensAppSettingsAndClosesTheApp() {
        CheckPermissionPopup p = show(CheckPermissionPopup.class);
        p.onBackPressed();
        assertFalse(p.isFinishing());
        p.findViewById(R.id.go_permission_btn).performClick();
        Intent settings = shadowOf(p).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.bridelio.ssamcafe", settings.getDataString());
        assertTrue(p.isFinishing());
    }
}
