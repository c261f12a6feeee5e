/*
 * Binds layout_bind_camera_uses_item_edit, whose root is itself an EditText, so getRoot and
 * editName hand back one view. The binding is built by inflating the resource through inflate,
 * which calls bind, or by calling bind directly.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LayoutBindCameraUsesItemEditBinding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    @NonNull
    public final EditText editName;

    private LayoutBindCameraUsesItemEditBinding(@NonNull EditText rootView, @NonNull EditText editName) {
        this.rootView = rootView;
        this.editName = editName;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBindCameraUsesItemEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBindCameraUsesItemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bind_camera_uses_item_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBindCameraUsesItemEditBinding bind(@NonNull View rootView) {
        // A null view is rejected here with the parameter name as the message, before the cast is
        // reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the edit field
        EditText editName = (EditText) rootView;

        // The cast throws ClassCastException if the inflated root is not an EditText.
        return new LayoutBindCameraUsesItemEditBinding((EditText) rootView, editName);
    }
}
