/*
 * Registers each web screen with ActivityStack from creation until destruction, so the whole set
 * can be found and closed together.
 */
package app.background;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import util.ActivityStack;

/**
 * Base of the web screens: each one is kept in ActivityStack while it lives, so MainActivity can
 * close them all.
 */
public class TrackedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the stack only holds activities whose base setup has
        // completed.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the stack never keeps a reference to an activity that
        // is already torn down.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
