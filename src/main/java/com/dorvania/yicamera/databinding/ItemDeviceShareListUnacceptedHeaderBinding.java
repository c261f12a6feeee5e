/*
 * Binds R.layout.Um, a layout with a LinearLayout root and one required TextView, tvCameraName.
 * inflate inflates the layout and delegates to bind. bind builds the binding when the TextView is
 * found and otherwise throws a NullPointerException naming R.id.bN0 by its resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemDeviceShareListUnacceptedHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCameraName;

    @NonNull
    public static ItemDeviceShareListUnacceptedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareListUnacceptedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater derive the root's layout
        // params from parent. If attachToParent is true while parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.Um, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareListUnacceptedHeaderBinding bind(@NonNull View rootView) {
        // id carries the looked-up id, so a missing view is reported by its resource name.
        int id = R.id.bN0;
        TextView tvCameraName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCameraName != null) {
            // The cast means a root of any class other than LinearLayout throws ClassCastException
            // here, even though the TextView was found.
            return new ItemDeviceShareListUnacceptedHeaderBinding((LinearLayout) rootView, tvCameraName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemDeviceShareListUnacceptedHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCameraName) {
        this.rootView = rootView;
        this.tvCameraName = tvCameraName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
