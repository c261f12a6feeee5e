/*
 * Wraps the layout R.layout.Ul, whose root is itself a TextView, and exposes that view twice: as
 * the root and as tvOption. Because there are no child views, bind makes no id lookups. It only
 * checks for null and casts.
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

public final class ItemBabyCareOptionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView, since bind casts the root into both fields.
     */
    @NonNull
    public final TextView tvOption;

    private ItemBabyCareOptionBinding(@NonNull TextView rootView, @NonNull TextView tvOption) {
        this.rootView = rootView;
        this.tvOption = tvOption;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBabyCareOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBabyCareOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives layout params only, and attaching is done by hand. When attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.Ul, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBabyCareOptionBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView", rather than a bare
        // NullPointerException later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView tvOption = (TextView) rootView;

        return new ItemBabyCareOptionBinding((TextView) rootView, tvOption);
    }
}
