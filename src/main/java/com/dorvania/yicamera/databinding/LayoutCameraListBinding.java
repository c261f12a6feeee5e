/*
 * Binds layout_camera_list, a ConstraintLayout root holding an included header, a LinearLayout,
 * six ImageViews, three TextViews and a RelativeLayout. inflate builds the tree and hands it to
 * bind. bind finds each child by id in field order, wraps the header in its own
 * LayoutBabyHeaderBinding, and passes everything to the private constructor. It throws on the
 * first id it cannot find, so later ids are not searched.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutCameraListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding rather than a View. The header's own views are reached through it,
     * and its root is the view found under R.id.baby_header.
     */
    @NonNull
    public final LayoutBabyHeaderBinding babyHeader;

    @NonNull
    public final LinearLayout iconContainer;

    @NonNull
    public final ImageView ivAlert;

    @NonNull
    public final ImageView ivCameraPic;

    @NonNull
    public final ImageView ivCameraState;

    @NonNull
    public final ImageView ivCloud;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvCameraStatusOffline;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShared;

    @NonNull
    public final RelativeLayout viewOffline;

    /**
     * The constructor only stores references. All lookups and type checks happen in bind before it
     * is called.
     */
    private LayoutCameraListBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutBabyHeaderBinding babyHeader,
                                    @NonNull LinearLayout iconContainer, @NonNull ImageView ivAlert,
                                    @NonNull ImageView ivCameraPic, @NonNull ImageView ivCameraState,
                                    @NonNull ImageView ivCloud, @NonNull ImageView ivSetting,
                                    @NonNull ImageView ivShare, @NonNull TextView tvCameraStatusOffline,
                                    @NonNull TextView tvName, @NonNull TextView tvShared,
                                    @NonNull RelativeLayout viewOffline) {
        this.rootView = rootView;
        this.babyHeader = babyHeader;
        this.iconContainer = iconContainer;
        this.ivAlert = ivAlert;
        this.ivCameraPic = ivCameraPic;
        this.ivCameraState = ivCameraState;
        this.ivCloud = ivCloud;
        this.ivSetting = ivSetting;
        this.ivShare = ivShare;
        this.tvCameraStatusOffline = tvCameraStatusOffline;
        this.tvName = tvName;
        this.tvShared = tvShared;
        this.viewOffline = viewOffline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is used only for the root's layout params. The root is added by the addView
        // below, and only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.layout_camera_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraListBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId:
        {
            // The header is fetched as a plain View because its concrete type comes from the
            // included layout, and typing is left to LayoutBabyHeaderBinding.bind.
            id = R.id.baby_header;
            View babyHeader = ViewBindings.findChildViewById(rootView, id);
            if (babyHeader == null) {
                break missingId;
            }
            // The nested bind runs before the remaining ids are checked. Anything it throws
            // therefore surfaces ahead of a missing id further down.
            LayoutBabyHeaderBinding babyHeaderBinding = LayoutBabyHeaderBinding.bind(babyHeader);

            // The remaining ids are checked in field order. For example, if iv_cloud is absent,
            // the block is left with id set to R.id.iv_cloud, the error names it, and iv_setting,
            // iv_share, tv_camera_status_offline, tv_name, tv_shared and view_offline are never
            // searched.
            id = R.id.icon_container;
            LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.iv_alert;
            // Because findChildViewById is generic, a view with this id of the wrong widget type
            // throws ClassCastException at the assignment rather than taking the missing-id path.
            ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.iv_camera_pic;
            ImageView ivCameraPic = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraPic == null) {
                break missingId;
            }

            id = R.id.iv_camera_state;
            ImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraState == null) {
                break missingId;
            }

            id = R.id.iv_cloud;
            ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
            if (ivCloud == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tv_camera_status_offline;
            TextView tvCameraStatusOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraStatusOffline == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_shared;
            TextView tvShared = ViewBindings.findChildViewById(rootView, id);
            if (tvShared == null) {
                break missingId;
            }

            id = R.id.view_offline;
            RelativeLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
            if (viewOffline == null) {
                break missingId;
            }

            // The root is cast only after all twelve children are resolved, so a root that is not
            // a ConstraintLayout throws ClassCastException here.
            return new LayoutCameraListBinding((ConstraintLayout) rootView, babyHeaderBinding, iconContainer, ivAlert,
                    ivCameraPic, ivCameraState, ivCloud, ivSetting, ivShare, tvCameraStatusOffline, tvName, tvShared,
                    viewOffline);
        }
        // getResourceName turns whichever id was assigned last into its full resource name, so the
        // message identifies exactly the child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
