/*
 * Passes every Window.Callback event of a window on to the given activity and returns the
 * activity's own answer, so installing it in place of the activity's callback changes nothing
 * until a subclass overrides a method. A subclass reaches the activity through the protected field
 * and can call super to keep the forwarding for events it only inspects. Each method calls the
 * activity directly; none adds behaviour of its own.
 */
package unnamed;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * A window callback set on an activity while a popup layer shows (ViewBackPressManager): every
 * event goes on to the activity; a subclass takes the ones it wants (the back key).
 */
public class PopCallback implements Window.Callback {
    /**
     * The activity every event is handed to; it must not be null, since each method calls it
     * without a check.
     */
    protected final Activity activity;

    public PopCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The activity's result is returned as is: true tells the window the key was consumed, so
        // a subclass overriding this decides whether the back key goes any further.
        return activity.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return activity.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events reach the activity's dispatchTouchEvent, which routes them through its view
        // tree as it would with no callback installed.
        return activity.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return activity.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return activity.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return activity.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return activity.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return activity.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return activity.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return activity.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return activity.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        activity.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        activity.onContentChanged();
    }

    /**
     * Focus changes reach the activity's own handler, so its focus-dependent code keeps working
     * while the popup layer shows.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        activity.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        activity.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        activity.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        activity.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return activity.onSearchRequested();
    }

    /**
     * Both overloads of onSearchRequested and of onWindowStartingActionMode are forwarded, because
     * Window.Callback declares both and the window may call either one.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return activity.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return activity.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return activity.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Action mode start and finish go to the activity too, so any action bar mode it opens
        // still gets its lifecycle calls.
        activity.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        activity.onActionModeFinished(mode);
    }
}
