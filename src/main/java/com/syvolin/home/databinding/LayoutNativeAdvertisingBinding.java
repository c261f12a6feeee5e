/*
 * Binds a native-ad layout: a FrameLayout root holding an ad container frame and an ad-free
 * TextView button. inflate creates the view unattached, optionally attaches it, and calls bind,
 * which looks up both children. nativeAdContainer is the root itself, so it and getRoot() are the
 * same object.
 */
package com.syvolin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.home.R;

public final class LayoutNativeAdvertisingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView adFreeBtn;
    @NonNull
    private final FrameLayout rootView;
    /**
     * Same object as rootView, so changes to it affect the whole layout.
     */
    @NonNull
    public final FrameLayout nativeAdContainer;

    /**
     * Argument order is root, ad container, button, native ad container. The last one receives the
     * root again.
     */
    private LayoutNativeAdvertisingBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull TextView textView, @NonNull FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.adContainer = frameLayout2;
        this.adFreeBtn = textView;
        this.nativeAdContainer = frameLayout3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNativeAdvertisingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdvertisingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.M0, viewGroup, false);
        // Passing true for attachToParent with a null parent throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutNativeAdvertisingBinding bind(@NonNull View view) {
        // Only the two child views are looked up. id tracks the one being checked, so the error
        // names the missing ID.
        int id = R.id.r0;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.s0;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // Cast once and passed both as root and as nativeAdContainer. A non-FrameLayout
                // root throws ClassCastException.
                FrameLayout frameLayout2 = (FrameLayout) view;
                return new LayoutNativeAdvertisingBinding(frameLayout2, frameLayout, textView, frameLayout2);
            }
        }
        // The message names whichever of the two IDs was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
