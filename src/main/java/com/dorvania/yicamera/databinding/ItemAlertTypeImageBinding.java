/*
 * Wraps the layout R.layout.Ql, a ConstraintLayout root with two ImageViews, ivLocked and ivType,
 * and exposes both as final fields. inflate creates the views and passes the root to bind. bind
 * finds the two views by id in order and throws NullPointerException naming the first id that is
 * missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAlertTypeImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLocked;

    @NonNull
    public final ImageView ivType;

    private ItemAlertTypeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLocked,
            @NonNull ImageView ivType) {
        this.rootView = rootView;
        this.ivLocked = ivLocked;
        this.ivType = ivType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlertTypeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlertTypeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params; attaching is done by hand afterwards. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.Ql, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlertTypeImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each failed lookup breaks out with id still holding its id, so the throw names it.
        // ivLocked is looked up by R.id.lH, the same id ItemAlertTypeBinding uses for its
        // ivLocked.
        missingId: {
            id = R.id.lH;
            ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
            if (ivLocked == null) {
                break missingId;
            }

            id = R.id.GK;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            // The root is cast only at the end, so a root of the wrong class fails with
            // ClassCastException after both views have been found.
            return new ItemAlertTypeImageBinding((ConstraintLayout) rootView, ivLocked, ivType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
