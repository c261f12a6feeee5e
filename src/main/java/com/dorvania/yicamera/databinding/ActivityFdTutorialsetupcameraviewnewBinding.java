/*
 * Gives typed access to the activity_fd_tutorialsetupcameraviewnew layout, which needs the same
 * three views under a RelativeLayout root: card_plan_required, fl_save_change and tv_next. Both
 * inflate overloads go through bind. bind checks each id in order and either returns a fully
 * populated binding or throws a NullPointerException with the first missing view's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdTutorialsetupcameraviewnewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardPlanRequired;

    @NonNull
    public final FrameLayout flSaveChange;

    @NonNull
    public final TextView tvNext;

    /**
     * Only bind calls this, and only once every lookup has returned a view, so no field is ever
     * null.
     */
    private ActivityFdTutorialsetupcameraviewnewBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardPlanRequired, @NonNull FrameLayout flSaveChange,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.cardPlanRequired = cardPlanRequired;
        this.flSaveChange = flSaveChange;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFdTutorialsetupcameraviewnewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a root with no parent; the caller is responsible for placing getRoot() into the
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFdTutorialsetupcameraviewnewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, because attachToParent is applied separately
        // through addView below.
        View root = inflater.inflate(R.layout.activity_fd_tutorialsetupcameraviewnew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFdTutorialsetupcameraviewnewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups stop at the first null; e.g. with card_plan_required found but fl_save_change
        // absent, id ends as R.id.fl_save_change and tv_next is never searched.
        missingId: {
            id = R.id.card_plan_required;
            CardView cardPlanRequired = ViewBindings.findChildViewById(rootView, id);
            if (cardPlanRequired == null) {
                break missingId;
            }

            id = R.id.fl_save_change;
            FrameLayout flSaveChange = ViewBindings.findChildViewById(rootView, id);
            if (flSaveChange == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Casting to RelativeLayout ties this binding to the layout's root type; a root of
            // another type throws ClassCastException here.
            return new ActivityFdTutorialsetupcameraviewnewBinding((RelativeLayout) rootView,
                    cardPlanRequired, flSaveChange, tvNext);
        }
        // Reached only through a break out of the labelled block; the numeric id is turned into
        // its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
