/*
 * Gives typed access to an item layout with a RelativeLayout root and two ImageViews. inflate
 * creates R.layout.x2 and passes the root to bind. bind finds the two images by id in a fixed
 * order and either builds the binding or throws, naming the first missing id. Each instance is
 * tied to one inflated item view.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunLayoutItemPresetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView editImage;

    @NonNull
    public final ImageView presetImage;

    /**
     * Only bind calls this, after both image lookups have succeeded.
     */
    private DevfunLayoutItemPresetBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView editImage, @NonNull ImageView presetImage) {
        this.rootView = rootView;
        this.editImage = editImage;
        this.presetImage = presetImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevfunLayoutItemPresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevfunLayoutItemPresetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root rather than parent; parent must
        // be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevfunLayoutItemPresetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // editImage is checked first, so if both images are absent, the message names this id.
            id = R.id.Z7;
            ImageView editImage = ViewBindings.findChildViewById(rootView, id);
            if (editImage == null) {
                break missingId;
            }

            // The second required image; a null here breaks out with id naming it.
            id = R.id.lo;
            ImageView presetImage = ViewBindings.findChildViewById(rootView, id);
            if (presetImage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DevfunLayoutItemPresetBinding((RelativeLayout) rootView, editImage,
                    presetImage);
        }
        // Turns the id that was last tried into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
