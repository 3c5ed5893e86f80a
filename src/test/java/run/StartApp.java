/*
 * Walks through the app screen by screen. start() brings up the local backend and the splash, then
 * keeps running the looper. Whenever the top screen has started another, start() hands that intent
 * to open(). open() grants permission requests, logs outside intents, or builds the named screen
 * and prints its visible texts through show() and texts(). For screens opened for a result, open()
 * taps a confirm button or presses back, then passes the result to the opener. The walk ends after
 * four seconds with no new screen, and the backend is stopped even if a step throws.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.network.PreferenceStore;
import app.network.Sha256Hasher;
import backend.StubBackend;
import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.R;

import java.security.SecureRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * Starts the program as a device would: the stand-in backend on 18080, then the launcher under
 * Robolectric, following every screen the app opens and printing what it shows. Not a test (its
 * name doesn't end in Test): run it with -Dtest=StartApp, optionally -Drun.login=id:password
 * (typed on the login screen) or -Drun.stored=id:password (a login kept from an earlier run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started before any screen so that the splash's first requests find it; the finally block
        // stops it.
        StubBackend backend = StubBackend.start(18080, "stubs/backend/backend-data.txt");
        try {
            // The user allows what the splash asks for, so the system dialog never shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.mediaPermissions);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.legacyPermissions);
            // The device's own id, as a phone has one (64 bits in hex); the splash reads it as the device id.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("%016x", new SecureRandom().nextLong()));
            String stored = System.getProperty("run.stored", ""); // a login kept from an earlier run
            if (stored.contains(":")) { // kept as a login keeps it: the id and the hash it sent
                // The password is stored not as typed but as the GetSha256 hash of the password
                // followed by PASSWORD_SALT.
                PreferenceStore.getInstance().setValue("@string/SharedMem_ID", stored.substring(0, stored.indexOf(':')));
                PreferenceStore.getInstance().setValue("@string/SharedMem_PW",
                        new Sha256Hasher().GetSha256(stored.substring(stored.indexOf(':') + 1) + Sha256Hasher.PASSWORD_SALT));
            }
            Activity top = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // quiet holds the time the last new screen opened. Polling goes on round after round
            // and stops once 4000 ms pass with nothing new, so a chain of screens runs as long as
            // each one follows within four seconds.
            for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 4000; ) {
                settle(2);
                // Activity.startActivity goes through startActivityForResult with request -1, so
                // plain starts appear here too. Taking an entry removes it, so each intent is
                // opened once.
                IntentForResult n = shadowOf(top).getNextStartedActivityForResult();
                if (n != null) {
                    top = open(top, n);
                    quiet = System.currentTimeMillis();
                }
            }
        } finally {
            backend.stop();
        }
    }

    /** Shows the screen an intent names; a screen opened for a result is answered and closed. */
    Activity open(Activity opener, IntentForResult n) throws Exception {
        Intent i = n.intent;
        // A permission request shows up as a started intent with this action; the permissions
        // themselves are read from the opener's last request.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
            PermissionsRequest r = shadowOf(opener).getLastRequestedPermission();
            print("== permission request " + String.join(", ", r.requestedPermissions) + " -> allow");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            // A new int array is all zeros, which is PERMISSION_GRANTED for every entry, so the
            // opener sees every permission allowed.
            opener.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
            return opener;
        }
        if (i.getComponent() == null) { // another app's screen (store, browser, dialer)
            print("== (outside the app) " + i.getAction() + " " + i.getDataString());
            return opener;
        }
        // Built with the same intent, so the screen gets the extras its opener put in.
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = show(Robolectric.buildActivity(c, i).setup().get());
        String login = System.getProperty("run.login", "");
        // The id and password are split at the first colon, so the password itself may contain
        // colons.
        if (a instanceof LoginActivity && login.contains(":")) {
            ((EditText) a.findViewById(R.id.idText)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) a.findViewById(R.id.pwText)).setText(login.substring(login.indexOf(':') + 1));
            print("   (types " + login.substring(0, login.indexOf(':')) + " and taps login)");
            a.findViewById(R.id.btn_login).performClick();
        }
        // A negative request code is a plain start. Nothing waits for an answer, so the new screen
        // becomes the top.
        if (n.requestCode < 0) return a;
        View ok = null;
        // Taps the first of these buttons found on the screen; the array order decides which one
        // when several exist.
        for (int id : new int[] {R.id.confirm_btn, R.id.dialog_confirm_btn, R.id.agree_btn}) {
            if (ok == null) ok = a.findViewById(id);
        }
        if (ok != null) {
            print("   (taps \"" + ((TextView) ok).getText() + "\")");
            ok.performClick();
        } else {
            print("   (presses back)");
            a.onBackPressed();
        }
        // A screen that did not finish stays on top. Otherwise its result code and data go to the
        // opener, which becomes the top again.
        settle(5);
        if (!a.isFinishing()) return a;
        shadowOf(opener).receiveResult(i, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        return opener;
    }

    /** Lets the app's worker threads and main looper run, then prints the screen. */
    Activity show(Activity a) throws InterruptedException {
        // Ten rounds of looper idling with 100 ms sleeps give worker threads time to post back
        // before the texts are read.
        settle(10);
        print("== " + a.getClass().getSimpleName());
        texts(a.getWindow().getDecorView());
        return a;
    }

    /**
     * Walks the view tree depth-first and skips any view that is not shown, together with its
     * whole subtree. Web views print their last loaded address. Non-empty texts, from buttons and
     * edit fields too, print with line breaks turned into slashes.
     */
    void texts(View v) {
        if (!v.isShown()) return;
        if (v instanceof WebView) print("   [web] " + shadowOf((WebView) v).getLastLoadedUrl());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            print("   " + ((TextView) v).getText().toString().replace("\n", " / "));
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k));
        }
    }

    /**
     * Each round runs everything queued on the main looper, then sleeps so background threads can
     * post. The final idle runs what they posted during the last sleep.
     */
    static void settle(int times) throws InterruptedException {
        for (int k = 0; k < times; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void print(String line) {
        System.out.println(line);
    }
}
