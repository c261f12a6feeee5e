/*
 * Wraps the layout R.layout.Pl, whose ConstraintLayout root holds an ImageView ivLocked and a
 * TextView tvType, and exposes both as final fields. inflate creates the views and hands the root
 * to bind. bind finds the two views by id, ivLocked first, and throws NullPointerException naming
 * the first id it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAlertTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLocked;

    @NonNull
    public final TextView tvType;

    private ItemAlertTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLocked,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivLocked = ivLocked;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlertTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlertTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done by hand, so bind always
        // receives the layout root rather than parent. If attachToParent is true, parent must not
        // be null, or addView throws.
        View root = inflater.inflate(R.layout.Pl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlertTypeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id keeps the value of the failed lookup when break leaves the block, so the message
        // below names that view. If R.id.lH is missing, R.id.z11 is never looked up.
        missingId: {
            id = R.id.lH;
            ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
            if (ivLocked == null) {
                break missingId;
            }

            id = R.id.z11;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after
            // both lookups have succeeded.
            return new ItemAlertTypeBinding((ConstraintLayout) rootView, ivLocked, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
