/*
 * Binds layout_camera_item, whose root is a single TextView that also serves as tvCameraName.
 * inflate builds it, and bind wraps it without searching for any child views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LayoutCameraItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvCameraName;

    private LayoutCameraItemBinding(@NonNull TextView rootView, @NonNull TextView tvCameraName) {
        this.rootView = rootView;
        this.tvCameraName = tvCameraName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. The addView below attaches the root, and it needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_camera_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraItemBinding bind(@NonNull View rootView) {
        // A null view fails here with the parameter name before the casts run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the name label
        TextView tvCameraName = (TextView) rootView;

        // The root and tvCameraName are one object. A root that is not a TextView throws
        // ClassCastException.
        return new LayoutCameraItemBinding((TextView) rootView, tvCameraName);
    }
}
