/*
 * Window.Callback decorator that forwards every call to the wrapped callback and returns its
 * result. Only dispatchTouchEvent adds behaviour: while PeriodicTicker.enabled is true, it first
 * records the event through LazyHolder.instance.
 */
package cn.evvitra.ad.total.mix.core;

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

public final class WindowCallbackWrapper implements Window.Callback {
    /**
     * The callback that every method delegates to. It must not be null.
     */
    public final Window.Callback callback;

    public WindowCallbackWrapper(Window.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Recording happens before the window handles the event, so the recorder sees the event's
        // state before any downstream handling.
        if (PeriodicTicker.enabled) {
            try {
                LazyHolder.instance.record(event);
            } catch (Throwable e) {
                // A recording failure is logged and swallowed, so the touch is still forwarded.
                ErrorReporterHolder.reporter.logError(11904, e);
            }
        }

        return this.callback.dispatchTouchEvent(event);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return callback.dispatchTrackballEvent(event);
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public final View onCreatePanelView(int featureId) {
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return callback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public final void onContentChanged() {
        callback.onContentChanged();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        callback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onAttachedToWindow() {
        callback.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        callback.onDetachedFromWindow();
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        callback.onPanelClosed(featureId, menu);
    }

    @Override
    public final boolean onSearchRequested() {
        return callback.onSearchRequested();
    }

    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback mode) {
        return callback.onWindowStartingActionMode(mode);
    }

    /**
     * The parameter shadows the field, hence this.callback for the delegate.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.callback.onWindowStartingActionMode(callback, type);
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        callback.onActionModeStarted(mode);
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        callback.onActionModeFinished(mode);
    }
}
