/*
 * Shows a message and an animated loading icon over a parent view group, or over the activity
 * window's decor view when no parent is given. The constructors resolve the parent, get a root
 * RelativeLayout by inflating it or reusing one, and look up the text and icon views inside it.
 * The show and hide methods then toggle the root's visibility and keep the visible flag in step;
 * show uses that flag to skip repeated calls.
 */
package com.syvolin.yiplayer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.yiplayer.R;

public class LoadingOverlay {
    public LayoutInflater layoutInflater;
    public RelativeLayout rootLayout;
    public Context context;
    public ViewGroup parentView;
    public ImageView loadingIcon;
    /**
     * Tracks only what these methods set; removeView and visibility changes made outside this
     * class do not update it.
     */
    public boolean visible = false;
    public TextView messageView;
    public LoadingOverlay(Context context) {
        this(context, null);
    }

    public LoadingOverlay(Context context, int resourceIdIc) {
        this(context, null);
    }

    /**
     * When parentView is null, context must be an Activity, since it is cast to one to reach the
     * window's decor view; any other Context throws ClassCastException.
     */
    public LoadingOverlay(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (parentView == null) {
            parentView = (ViewGroup) ((Activity) this.context).getWindow().getDecorView();
        }

        // When a parent view is given, an existing first child is reused instead of inflating, and
        // it must be a RelativeLayout that contains nk and Ic.
        if (this.parentView == null || parentView.getChildCount() == 0) {
            rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.L8, null);
            parentView.addView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            rootLayout = (RelativeLayout) parentView.getChildAt(0);
        }
        // Stores the resolved parent, so a null argument ends up as the decor view and removeView
        // can still detach the root.
        this.parentView = parentView;

        messageView = rootLayout.findViewById(R.id.nk);
        loadingIcon = rootLayout.findViewById(R.id.Ic);
    }

    /**
     * Unlike the two-argument form, always inflates a new root and adds it with the caller's
     * layout params, even when the parent already has children.
     */
    public LoadingOverlay(Context context, ViewGroup parentView, ViewGroup.LayoutParams layoutParams) {
        this.context = context;
        this.parentView = parentView;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (parentView == null) {
            parentView = (ViewGroup) ((Activity) this.context).getWindow().getDecorView();
            this.parentView = parentView;
        }

        rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.L8, null);
        messageView = rootLayout.findViewById(R.id.nk);
        loadingIcon = rootLayout.findViewById(R.id.Ic);
        parentView.addView(rootLayout, layoutParams);
    }

    /**
     * Detaches the root without resetting visible, so isVisible can still return true afterwards.
     */
    public void removeView() {
        if (rootLayout != null && parentView != null) {
            parentView.removeView(rootLayout);
        }
    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        visible = true;
    }

    public void showText(String message){
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        visible = true;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Returns early whenever visible is already true, which includes after showMessage or
     * showText. The icon's drawable must be an AnimationDrawable, or the cast throws.
     */
    public void show() {
        if (visible) return;
        messageView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        AnimationDrawable draw = ((AnimationDrawable)loadingIcon.getDrawable());
        draw.start();
        visible = true;
    }

    public void setMessageClickListener(View.OnClickListener onClickListener) {
        messageView.setOnClickListener(onClickListener);
    }

    /**
     * Counterpart of show: hides the root and stops the icon's frame animation.
     */
    public void hideLoading() {
        rootLayout.setVisibility(View.GONE);
        AnimationDrawable draw = ((AnimationDrawable)loadingIcon.getDrawable());
        draw.stop();
        visible =false;
    }
    /**
     * Hides the root and clears the flag but does not touch the icon's animation; hideLoading is
     * the variant that also stops it.
     */
    public void hide() {
        rootLayout.setVisibility(View.GONE);
        visible=false;
    }

    public boolean isVisible() {
        return visible;
    }
}
