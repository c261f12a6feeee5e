/*
 * Wraps the layout R.layout.Sl, whose LinearLayout root contains a CircularImageView, and exposes
 * that image and the root as fields. inflate creates the views and hands the root to bind. bind
 * makes one lookup by R.id.vd and throws NullPointerException naming it if the lookup returns
 * null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemAudienceAvatarListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularImageView ciAudienceItem;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root.
     */
    @NonNull
    public final LinearLayout llAvatarItem;

    private ItemAudienceAvatarListBinding(@NonNull LinearLayout rootView,
            @NonNull CircularImageView ciAudienceItem, @NonNull LinearLayout llAvatarItem) {
        this.rootView = rootView;
        this.ciAudienceItem = ciAudienceItem;
        this.llAvatarItem = llAvatarItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudienceAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudienceAvatarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout params, and attaching is done by hand. A true
        // attachToParent requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.Sl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudienceAvatarListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // break leaves the block with id set to R.id.vd, the only id looked up here, so control
        // reaches the throw below.
        missingId: {
            id = R.id.vd;
            CircularImageView ciAudienceItem = ViewBindings.findChildViewById(rootView, id);
            if (ciAudienceItem == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llAvatarItem = (LinearLayout) rootView;

            return new ItemAudienceAvatarListBinding((LinearLayout) rootView, ciAudienceItem, llAvatarItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
