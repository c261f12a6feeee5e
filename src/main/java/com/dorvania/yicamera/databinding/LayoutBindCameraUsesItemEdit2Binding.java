/*
 * Wraps a layout whose only view is an EditText, which serves both as the binding root and as
 * editName. An instance comes from either inflate overload or from bind on a view that is already
 * inflated.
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

public final class LayoutBindCameraUsesItemEdit2Binding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    @NonNull
    public final EditText editName;

    private LayoutBindCameraUsesItemEdit2Binding(@NonNull EditText rootView, @NonNull EditText editName) {
        this.rootView = rootView;
        this.editName = editName;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBindCameraUsesItemEdit2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBindCameraUsesItemEdit2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root layout params suited to it.
        // Attaching happens separately below, so a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.layout_bind_camera_uses_item_edit2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBindCameraUsesItemEdit2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the edit field
        EditText editName = (EditText) rootView;

        // rootView and editName are the same object. A root of any other type fails the cast with
        // ClassCastException.
        return new LayoutBindCameraUsesItemEdit2Binding((EditText) rootView, editName);
    }
}
