/*
 * Robolectric tests that build the real login activity to exercise two custom views. The id
 * field's trailing clear icon must appear only while the field has both text and focus, and
 * tapping its right edge must empty the field. The gradient image view, on its first draw after
 * layout, must record its height and install its gradient as the shader of its paint.
 */
package com.bridelio.ssamcafe.Controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bridelio.ssamcafe.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clearable text field of the login screen, and the gradient image view. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void clearIconShowsWithTextAndFocusAndClearsOnTouch() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ClearEditText id = a.idEdit;
        // Focus goes to the password field first, so the text set next lands on an unfocused
        // field; the icon must stay hidden there, which proves that focus is required.
        a.pwEdit.requestFocus();
        id.setText("user01");
        assertNull(id.getCompoundDrawables()[2]);
        id.requestFocus();
        assertNotNull(id.getCompoundDrawables()[2]);
        // The tap point is 10 px inside the right padding edge, over the end drawable slot (index
        // 2 of the compound drawables); for example, a width of 300 and padding of 20 give x =
        // 270.
        float x = id.getWidth() - id.getPaddingRight() - 10;
        // A full down/up pair is sent, so the test holds whether the view clears on the down event
        // or on the up event.
        id.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        id.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals("", id.getText().toString());
        assertNull(id.getCompoundDrawables()[2]);
    }

    @Test
    public void gradientViewDrawsItsShadow() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageViewGradient v = new ImageViewGradient(a);
        // Layout before draw gives the view its 120×90 size, and the height of 90 checked below
        // comes from this call.
        v.layout(0, 0, 120, 90);
        v.draw(new Canvas(Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)));
        assertEquals(90, v.viewHeight);
        assertNotNull(v.lingroadient);
        // assertSame checks identity: the paint's shader must be the very gradient object kept in
        // the field, not an equal copy.
        assertSame(v.lingroadient, v.paintGradient.getShader());
    }
}
