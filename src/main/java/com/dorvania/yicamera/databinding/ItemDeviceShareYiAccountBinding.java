/*
 * Binds R.layout.Wm, whose LinearLayout root must contain a view with id R.id.nO and a TextView
 * with id R.id.iE0. inflate inflates the layout and passes its root to bind. bind fills the two
 * public fields, or throws naming the first missing id.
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

public final class ItemDeviceShareYiAccountBinding implements ViewBinding {
    /**
     * Typed only as View, so no cast is applied to it and a view of any class at R.id.nO is
     * accepted.
     */
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    @NonNull
    public static ItemDeviceShareYiAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareYiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null; otherwise parent only supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.Wm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareYiAccountBinding bind(@NonNull View rootView) {
        int id = R.id.nO;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line != null) {
            id = R.id.iE0;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new ItemDeviceShareYiAccountBinding((LinearLayout) rootView, line, text);
            }
        }
        // id still holds the id that failed: R.id.nO if line is missing, otherwise R.id.iE0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemDeviceShareYiAccountBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull TextView text) {
        this.rootView = rootView;
        this.line = line;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
