/*
 * Gives typed access to the activity_fd_tutorialsetupcameraview layout, a RelativeLayout root
 * holding a CardView, a FrameLayout and a TextView that are all required. inflate inflates the
 * layout and hands the root to bind. bind resolves each id in turn and builds the binding only
 * when all three are present; otherwise it throws, naming the first missing one.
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

public final class ActivityFdTutorialsetupcameraviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardPlanRequired;

    @NonNull
    public final FrameLayout flSaveChange;

    @NonNull
    public final TextView tvNext;

    /**
     * Private so instances exist only after bind has confirmed that all three views are present.
     */
    private ActivityFdTutorialsetupcameraviewBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityFdTutorialsetupcameraviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attach; the root
        // has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFdTutorialsetupcameraviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so the attachment below
        // through addView is the only one.
        View root = inflater.inflate(R.layout.activity_fd_tutorialsetupcameraview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFdTutorialsetupcameraviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If card_plan_required is missing, the block exits at once with id still holding that
        // value, so fl_save_change and tv_next are never looked up and only the first gap is
        // reported.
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

            // The cast requires the inflated root to be a RelativeLayout; any other type throws
            // ClassCastException after all three lookups have passed.
            return new ActivityFdTutorialsetupcameraviewBinding((RelativeLayout) rootView,
                    cardPlanRequired, flSaveChange, tvNext);
        }
        // getResourceName converts the int id into a readable resource name; every missing view in
        // this class is reported as a NullPointerException, whichever of the three it is.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
