/*
 * Binds layout_bind_email, a ConstraintLayout root holding an ImageView and a TextView found by
 * id. inflate builds the view tree and passes it to bind. bind resolves both children in a fixed
 * order and either returns the binding or throws, naming the first id it could not find.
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

public final class LayoutBindEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCancelTip;

    @NonNull
    public final TextView tvAddEmail;

    private LayoutBindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancelTip,
                                   @NonNull TextView tvAddEmail) {
        this.rootView = rootView;
        this.ivCancelTip = ivCancelTip;
        this.tvAddEmail = tvAddEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so only the addView below attaches
        // the root. The parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.layout_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBindEmailBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        // id always holds the id searched last. For example, if iv_cancel_tip is found but
        // tv_add_email is not, id is R.id.tv_add_email when the block is left.
        missingId:
        {
            id = R.id.iv_cancel_tip;
            ImageView ivCancelTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelTip == null) {
                break missingId;
            }

            id = R.id.tv_add_email;
            TextView tvAddEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvAddEmail == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new LayoutBindEmailBinding((ConstraintLayout) rootView, ivCancelTip, tvAddEmail);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
