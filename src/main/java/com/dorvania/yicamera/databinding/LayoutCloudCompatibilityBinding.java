/*
 * Binds layout_cloud_compatibility, a RelativeLayout root holding two TextViews found by id.
 * inflate builds the tree and passes it to bind. bind looks up the note and then the title, and
 * either returns the binding or throws with the name of the first id it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutCloudCompatibilityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCompatibilityNote;

    @NonNull
    public final TextView tvCompatibilityTitle;

    private LayoutCloudCompatibilityBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCompatibilityNote,
                                            @NonNull TextView tvCompatibilityTitle) {
        this.rootView = rootView;
        this.tvCompatibilityNote = tvCompatibilityNote;
        this.tvCompatibilityTitle = tvCompatibilityTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudCompatibilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudCompatibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent only shapes the root's layout params. The root is attached solely by the
        // addView below, and that needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_cloud_compatibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudCompatibilityBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId:
        {
            // The note is searched before the title. If both are absent, only
            // tv_compatibility_note is reported, because the block is left at the first failure.
            id = R.id.tv_compatibility_note;
            TextView tvCompatibilityNote = ViewBindings.findChildViewById(rootView, id);
            if (tvCompatibilityNote == null) {
                break missingId;
            }

            // Since findChildViewById is generic, a view with this id that is not a TextView
            // throws ClassCastException here instead of reaching the error below.
            id = R.id.tv_compatibility_title;
            TextView tvCompatibilityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCompatibilityTitle == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A root that is not a
            // RelativeLayout throws ClassCastException at this point.
            return new LayoutCloudCompatibilityBinding((RelativeLayout) rootView, tvCompatibilityNote,
                    tvCompatibilityTitle);
        }
        // id still holds the failed lookup. For example, if only the title is missing, the message
        // carries the resource name of R.id.tv_compatibility_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
