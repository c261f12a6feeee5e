/*
 * Binds a layout whose only view is a FrameLayout root, exposed both as getRoot() and as
 * nativeAdContainer. No children are looked up, so bind only checks for null and casts. inflate
 * attaches to the parent only when asked.
 */
package com.syvolin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.home.R;

public final class LayoutNativeAdvertisingOverseasBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Same object as rootView.
     */
    @NonNull
    public final FrameLayout nativeAdContainer;

    private LayoutNativeAdvertisingOverseasBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.nativeAdContainer = frameLayout2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNativeAdvertisingOverseasBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdvertisingOverseasBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.N0, viewGroup, false);
        // Passing true for attachToParent with a null parent throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutNativeAdvertisingOverseasBinding bind(@NonNull View view) {
        // Checked despite the @NonNull annotation. The cast below throws ClassCastException for a
        // non-FrameLayout root.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // The same view fills both fields.
            return new LayoutNativeAdvertisingOverseasBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
