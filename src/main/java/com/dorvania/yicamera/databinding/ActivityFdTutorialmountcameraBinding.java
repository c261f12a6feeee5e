/*
 * Gives typed access to the views of the activity_fd_tutorialmountcamera layout so callers need no
 * repeated id lookups. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each required id in a fixed order, casts the root to RelativeLayout and builds the one
 * instance through the private constructor. The video_container view is wrapped by
 * LayoutFdInstallVideoBinding.bind instead of being stored as a plain view. A missing id ends
 * binding with a NullPointerException naming that id, so a returned instance never holds a null
 * field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdTutorialmountcameraBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it only by casting the given view, so a root that is not a
     * RelativeLayout fails with ClassCastException before any instance exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView fdHeader;

    @NonNull
    public final TextView fdHeaderSubtitle;

    @NonNull
    public final FrameLayout flSaveChange;

    @NonNull
    public final ImageView imgCorneroftheroom;

    @NonNull
    public final ImageView imgSideoftheroom;

    @NonNull
    public final RelativeLayout rlCorneroftheroom;

    @NonNull
    public final RelativeLayout rlSideoftheroom;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvRequiredHeight;

    @NonNull
    public final TextView tvViewGuides;

    @NonNull
    public final TextView txtCorneroftheroom;

    @NonNull
    public final TextView txtSideoftheroom;

    /**
     * Holds a nested binding for the video_container subtree rather than the raw View, so its
     * inner views are reached through this object's own fields.
     */
    @NonNull
    public final LayoutFdInstallVideoBinding videoContainer;

    /**
     * Private so that an instance can only come from bind, directly or through inflate, after
     * every lookup has returned a non-null view.
     */
    private ActivityFdTutorialmountcameraBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView fdHeader, @NonNull TextView fdHeaderSubtitle,
            @NonNull FrameLayout flSaveChange, @NonNull ImageView imgCorneroftheroom,
            @NonNull ImageView imgSideoftheroom, @NonNull RelativeLayout rlCorneroftheroom,
            @NonNull RelativeLayout rlSideoftheroom, @NonNull TextView tvNext,
            @NonNull TextView tvRequiredHeight, @NonNull TextView tvViewGuides,
            @NonNull TextView txtCorneroftheroom, @NonNull TextView txtSideoftheroom,
            @NonNull LayoutFdInstallVideoBinding videoContainer) {
        this.rootView = rootView;
        this.fdHeader = fdHeader;
        this.fdHeaderSubtitle = fdHeaderSubtitle;
        this.flSaveChange = flSaveChange;
        this.imgCorneroftheroom = imgCorneroftheroom;
        this.imgSideoftheroom = imgSideoftheroom;
        this.rlCorneroftheroom = rlCorneroftheroom;
        this.rlSideoftheroom = rlSideoftheroom;
        this.tvNext = tvNext;
        this.tvRequiredHeight = tvRequiredHeight;
        this.tvViewGuides = tvViewGuides;
        this.txtCorneroftheroom = txtCorneroftheroom;
        this.txtSideoftheroom = txtSideoftheroom;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFdTutorialmountcameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned root has no parent and no layout
        // params from one until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFdTutorialmountcameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so the parent only supplies layout params here;
        // attaching is done by addView below, and bind receives the same root either way.
        View root = inflater.inflate(R.layout.activity_fd_tutorialmountcamera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFdTutorialmountcameraBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so a null result breaks out with id naming that
        // view; e.g. if fd_header and fd_header_subtitle exist but fl_save_change does not, id
        // ends as R.id.fl_save_change and the ten later ids are never checked.
        missingId: {
            id = R.id.fd_header;
            TextView fdHeader = ViewBindings.findChildViewById(rootView, id);
            if (fdHeader == null) {
                break missingId;
            }

            id = R.id.fd_header_subtitle;
            TextView fdHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (fdHeaderSubtitle == null) {
                break missingId;
            }

            id = R.id.fl_save_change;
            FrameLayout flSaveChange = ViewBindings.findChildViewById(rootView, id);
            if (flSaveChange == null) {
                break missingId;
            }

            id = R.id.img_corneroftheroom;
            ImageView imgCorneroftheroom = ViewBindings.findChildViewById(rootView, id);
            if (imgCorneroftheroom == null) {
                break missingId;
            }

            id = R.id.img_sideoftheroom;
            ImageView imgSideoftheroom = ViewBindings.findChildViewById(rootView, id);
            if (imgSideoftheroom == null) {
                break missingId;
            }

            id = R.id.rl_corneroftheroom;
            RelativeLayout rlCorneroftheroom = ViewBindings.findChildViewById(rootView, id);
            if (rlCorneroftheroom == null) {
                break missingId;
            }

            id = R.id.rl_sideoftheroom;
            RelativeLayout rlSideoftheroom = ViewBindings.findChildViewById(rootView, id);
            if (rlSideoftheroom == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_required_height;
            TextView tvRequiredHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvRequiredHeight == null) {
                break missingId;
            }

            id = R.id.tv_view_guides;
            TextView tvViewGuides = ViewBindings.findChildViewById(rootView, id);
            if (tvViewGuides == null) {
                break missingId;
            }

            id = R.id.txt_corneroftheroom;
            TextView txtCorneroftheroom = ViewBindings.findChildViewById(rootView, id);
            if (txtCorneroftheroom == null) {
                break missingId;
            }

            id = R.id.txt_sideoftheroom;
            TextView txtSideoftheroom = ViewBindings.findChildViewById(rootView, id);
            if (txtSideoftheroom == null) {
                break missingId;
            }

            id = R.id.video_container;
            View videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            // Runs only after all thirteen lookups in this block have succeeded, so the nested
            // bind sees a video_container that is known to exist.
            LayoutFdInstallVideoBinding binding_videoContainer = LayoutFdInstallVideoBinding.bind(videoContainer);

            return new ActivityFdTutorialmountcameraBinding((RelativeLayout) rootView, fdHeader,
                    fdHeaderSubtitle, flSaveChange, imgCorneroftheroom, imgSideoftheroom,
                    rlCorneroftheroom, rlSideoftheroom, tvNext, tvRequiredHeight, tvViewGuides,
                    txtCorneroftheroom, txtSideoftheroom, binding_videoContainer);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, so the message reads as Missing required view with ID: followed by a name like
        // package:id/entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
