/*
 * Text field that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. setup registers the view as its own text, touch and
 * focus listener. The overridden setters therefore only store an outside listener, which is called
 * after the view's own handling instead of replacing it. The icon's visible flag is both the
 * drawing state and the switch that onTouch hit-tests against.
 */
package com.bridelio.ssamcafe.Controls;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridelio.ssamcafe.R;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnTouchListener, View.OnFocusChangeListener {

    public Drawable clearIcon;
    /**
     * Caller's focus listener, called from onFocusChange after the icon is updated; null means
     * there is none.
     */
    public View.OnFocusChangeListener focusListener;
    /**
     * Caller's touch listener; it gets every touch that does not land on a visible clear icon.
     */
    public View.OnTouchListener touchListener;


    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public final void setup() {
        // The tint follows the hint text colors so the icon matches the hint. Bounds are fixed at
        // 80x80 pixels because setCompoundDrawables draws with the drawable's existing bounds.
        Drawable wrap = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear));
        clearIcon = wrap;
        DrawableCompat.setTintList(wrap, getHintTextColors());
        clearIcon.setBounds(0, 0, 80, 80);
        setClearIconVisible(false);
        // super is needed here because this class's own setters only store the listener and would
        // register nothing with the view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only a focused field shows the icon, so setText on an unfocused field leaves it hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        // onTouch reads this visible flag, so the flag and the compound drawable are always
        // changed together.
        this.clearIcon.setVisible(visible, false);
        setCompoundDrawables(null, null, visible ? this.clearIcon : null, null);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Regaining focus restores the icon only if text remains: "abc" shows it, "" hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        View.OnFocusChangeListener onFocusChangeListener = this.focusListener;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Worked case: width 600 and right padding 20 give a cut-off of 530, so x 531 and above
        // clears the field while the icon is visible.
        int x = (int) event.getX();
        // touches within 50px of the right edge hit the clear icon
        if (!this.clearIcon.isVisible() || x <= (getWidth() - getPaddingRight()) - 50) {
            View.OnTouchListener onTouchListener = this.touchListener;
            if (onTouchListener != null) {
                return onTouchListener.onTouch(v, event);
            }
            return false;
        }
        // Only the finger lift clears the field, but the down and move events in the icon zone are
        // still consumed. Any error message is removed along with the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setError(null);
            setText(null);
        }
        return true;
    }
}
