/*
 * Hides the soft keyboard when the user touches outside the focused text field. Construction walks
 * the view tree once and installs touch listeners on the root and on scrolling, list and clickable
 * text views, each forwarding to dispatchTouchEvent on this one shared instance; views added later
 * get no listener.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyboardDismisser {
    /**
     * A null root group falls back to the activity's content view, so this must run after the
     * content view is set.
     */
    public KeyboardDismisser(Activity activity, ViewGroup rootViewGgroup) {
        if (rootViewGgroup == null) {
            rootViewGgroup = (ViewGroup) activity.findViewById(android.R.id.content);
        }

        attachTouchListeners(activity, rootViewGgroup);

        ActivityTouchListener rootTouchListener = new ActivityTouchListener(this, activity);
        // Set last, this root listener replaces any touch listener already on the root.
        rootViewGgroup.setOnTouchListener(rootTouchListener);
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide from.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();

        if (v != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void init(Activity activity) {
        // The instance is kept alive only through the listeners that reference it.
        new KeyboardDismisser(activity,null);
    }

    public static void init(Activity activity, ViewGroup rootViewGgroup) {
        new KeyboardDismisser(activity, rootViewGgroup);
    }

    /**
     * Does not descend into scroll, list or recycler views; only other view groups are searched
     * recursively, so their inner children get no listener.
     */
    public final void attachTouchListeners(Activity activity, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }

        int childCount = viewGroup.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ScrollView) {
                ScrollViewTouchListener scrollListener = new ScrollViewTouchListener(this, activity);
                // setOnTouchListener replaces any listener the app already set on these views.
                child.setOnTouchListener(scrollListener);
            } else if (child instanceof AbsListView) {
                AbsListViewTouchListener listListener = new AbsListViewTouchListener(this, activity);
                child.setOnTouchListener(listListener);
            } else if (child instanceof RecyclerView) {
                RecyclerViewTouchListener recyclerListener = new RecyclerViewTouchListener(this, activity);
                child.setOnTouchListener(recyclerListener);
            } else if (child instanceof ViewGroup) {
                attachTouchListeners(activity, (ViewGroup)child);
            }

            // Clickable non-editable text views get their own listener, since their clicks may
            // consume the touch before it reaches the parent.
            if (child.isClickable() && child instanceof TextView && !(child instanceof EditText)) {
                TextViewTouchListener textListener = new TextViewTouchListener(this, activity);
                child.setOnTouchListener(textListener);
            }
        }
    }

    /**
     * Always returns false, so the touch is never consumed and normal handling continues.
     */
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event) {
        // Acts only on ACTION_DOWN, and every other event passes through untouched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = activity.getCurrentFocus();
            if (focusedView != null) {
                hide: {
                    // A touch inside the focused EditText keeps the keyboard open.
                    if (focusedView instanceof EditText) {
                        Rect curViewXYBounds = new Rect();
                        // The hit rectangle is in the parent's coordinates and is compared with
                        // the event's x and y as given.
                        focusedView.getHitRect(curViewXYBounds);
                        if (curViewXYBounds.contains((int) event.getX(), (int) event.getY())) {
                            break hide;
                        }
                    }

                    IBinder windowToken = focusedView.getWindowToken();
                    // A view detached from its window has no token, and the hide call is skipped.
                    if (windowToken != null) {
                        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }

        return false;
    }
}
