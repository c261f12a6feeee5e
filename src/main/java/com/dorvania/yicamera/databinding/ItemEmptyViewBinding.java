/*
 * Wraps R.layout.Ym, a layout with a RelativeLayout root and no bound children, so the binding
 * carries only the root that getRoot returns.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemEmptyViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.Ym, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyViewBinding bind(@NonNull View rootView) {
        // There are no child views to look up, so the only check is on rootView itself. A null
        // root throws NullPointerException with the message "rootView", and a root that is not a
        // RelativeLayout fails the cast with ClassCastException.
        if (rootView != null) {
            return new ItemEmptyViewBinding((RelativeLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    private ItemEmptyViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
