/*
 * Hosts native ad views. It passes every touch to an optional TouchHandler before normal dispatch
 * and reports attach, detach and destruction of its activity to a ContainerListener. While
 * attached it is registered with an ActivityRegistry for activity lifecycle callbacks, and it
 * unregisters on detach. Of those callbacks, only onActivityDestroyed does anything.
 */
package com.mob.adsdk.msad.nativ;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mob.adsdk.lifecycle.ActivityRegistry;
import com.mob.adsdk.lifecycle.LifecycleListener;
import com.mob.adsdk.utils.AdLog;
import com.mob.adsdk.widget.TouchHandler;

public class NADContainer extends FrameLayout implements LifecycleListener {
    /**
     * Registration follows the window, so lifecycle events reach this container only while it is
     * attached.
     */
    private ActivityRegistry registry = new ActivityRegistry();
    private TouchHandler touchHandler;
    /**
     * INITIAL until the first attach, then updated on each attach and detach.
     */
    private AttachState attachState = AttachState.INITIAL;
    private ContainerListener listener;

    public NADContainer(Context context) {
        super(context);
    }

    public NADContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NADContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The handler sees each raw event first but cannot consume it, since super dispatch always
        // runs.
        if (touchHandler != null) {
            touchHandler.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.d("NADContainer onAttachedToWindow");
        registry.register(getContext(), this);
        attachState = AttachState.ATTACHED;
        if (listener != null) {
            listener.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.d("NADContainer onDetachedFromWindow");
        registry.unregister(this);
        attachState = AttachState.DETACHED;
        if (listener != null) {
            listener.onDetached();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity with the view's context, so this fires only when the container's
        // context is that Activity itself.
        if (activity == getContext()) {
            if (listener != null) {
                listener.onContainerDestroyed();
            }
        }
    }

    private enum AttachState {
        INITIAL, ATTACHED, DETACHED
    }

    public final void setTouchHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    public final void setContainerListener(ContainerListener listener) {
        this.listener = listener;
    }

    public interface ContainerListener {
        void onAttached();

        void onDetached();

        void onContainerDestroyed();
    }
}
