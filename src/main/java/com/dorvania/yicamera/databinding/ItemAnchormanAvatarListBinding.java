/*
 * Wraps the layout R.layout.Rl, whose LinearLayout root contains a CircularImageView, and exposes
 * the image and the root itself as fields. inflate creates the views and passes the root to bind.
 * bind makes one id lookup and throws NullPointerException naming R.id.vd if the image is missing.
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

public final class ItemAnchormanAvatarListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularImageView ciAudienceItem;

    /**
     * The same view as rootView: bind casts the root instead of looking it up by id.
     */
    @NonNull
    public final LinearLayout llAvatarItem;

    private ItemAnchormanAvatarListBinding(@NonNull LinearLayout rootView,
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
    public static ItemAnchormanAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnchormanAvatarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only, and attaching is done separately. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.Rl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnchormanAvatarListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Only one lookup happens here, so the only id the error can report is R.id.vd.
        missingId: {
            id = R.id.vd;
            CircularImageView ciAudienceItem = ViewBindings.findChildViewById(rootView, id);
            if (ciAudienceItem == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the image
            // lookup has succeeded.
            LinearLayout llAvatarItem = (LinearLayout) rootView;

            return new ItemAnchormanAvatarListBinding((LinearLayout) rootView, ciAudienceItem, llAvatarItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
