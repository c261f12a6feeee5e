/*
 * Wraps the layout R.layout.Xl, whose root is a single TextView, and exposes it only through
 * getRoot. bind checks for null and casts, with no id lookups.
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

public final class ItemBirdBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemBirdBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; attachToParent true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.Xl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBirdBinding bind(@NonNull View rootView) {
        // Gives an explicit "rootView" message for a null root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        return new ItemBirdBinding((TextView) rootView);
    }
}
