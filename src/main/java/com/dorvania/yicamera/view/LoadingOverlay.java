/*
 * Puts a full-size overlay with a message and an animated progress image over an Activity's views.
 * The constructor inflates the overlay once and attaches it to the given parent, or to the
 * window's decor view when there is none. show, hide and the message methods then only change its
 * visibility and the showing flag. detach removes the overlay from the parent.
 */
package com.dorvania.yicamera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;

public class LoadingOverlay {
    public Context context;
    public ViewGroup parentView;
    public RelativeLayout overlayView;
    public TextView messageView;
    public ImageView progressImage;
    public LayoutInflater inflater;
    public boolean showing = false;

    /**
     * The context must be an Activity, since the parent is looked up by id among its views.
     */
    public LoadingOverlay(Context context, int parentViewId) {
        this(context, (ViewGroup) ((Activity) context).findViewById(parentViewId));
    }

    public LoadingOverlay(Context context) {
        this(context, null);
    }

    public LoadingOverlay(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (parentView == null) {
            parentView = this.parentView = (ViewGroup) ((Activity) this.context).getWindow().getDecorView();
        }

        overlayView = (RelativeLayout) inflater.inflate(R.layout.aD, null);
        messageView = (TextView) overlayView.findViewById(R.id.T10);
        progressImage = (ImageView) overlayView.findViewById(R.id.AD);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentView.addView(overlayView, params);
    }

    /**
     * Only hides the overlay. The progress animation keeps running, unlike with stopAndHide.
     */
    public void hide() {
        overlayView.setVisibility(View.GONE);
        showing = false;
    }

    public void stopAndHide() {
        overlayView.setVisibility(View.GONE);
        ((AnimationDrawable) progressImage.getDrawable()).stop();
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Leaves the showing flag as it was, so isShowing can still report true after removal.
     */
    public void detach() {
        if (overlayView != null && parentView != null) {
            parentView.removeView(overlayView);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        // A repeated call while already showing does nothing, so the animation is not started
        // twice.
        if (showing) {
            return;
        }
        messageView.setVisibility(View.VISIBLE);
        // The progress image must hold an AnimationDrawable, or the cast on the next line throws.
        overlayView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) progressImage.getDrawable()).start();
        showing = true;
    }

    /**
     * Shows the text without starting the progress animation and without the showing guard that
     * show uses.
     */
    public void showMessage(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        showing = true;
    }

    /**
     * Runs the same steps as showMessage.
     */
    public void showMessageOnly(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        showing = true;
    }

}
