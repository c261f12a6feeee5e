/*
 * Binds a layout made of a single ImageView with no children, so bind just casts the given view
 * and keeps it as the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemAlertImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ItemAlertImageBinding(@NonNull ImageView imageView) {
        this.rootView = imageView;
    }

    @NonNull
    public static ItemAlertImageBinding bind(@NonNull View view) {
        // Only null is rejected with the exception below; any other view that is not an ImageView
        // fails at the cast.
        if (view != null) {
            return new ItemAlertImageBinding((ImageView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemAlertImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemAlertImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with false gives the root layout params from the parent without
        // attaching it; attachToParent true then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.Ml, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
