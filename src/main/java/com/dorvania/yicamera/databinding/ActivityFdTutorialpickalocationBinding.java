/*
 * Gives typed access to the three required views of the activity_fd_tutorialpickalocation layout,
 * whose root must be a RelativeLayout. The inflate overloads inflate that layout and delegate to
 * bind. bind looks up the ids in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdTutorialpickalocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flSaveChange;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvViewBestPratice;

    /**
     * Reached only from bind, once fl_save_change, tv_next and tv_view_best_pratice have all been
     * found.
     */
    private ActivityFdTutorialpickalocationBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flSaveChange, @NonNull TextView tvNext,
            @NonNull TextView tvViewBestPratice) {
        this.rootView = rootView;
        this.flSaveChange = flSaveChange;
        this.tvNext = tvNext;
        this.tvViewBestPratice = tvViewBestPratice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFdTutorialpickalocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFdTutorialpickalocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes layout params here; attaching happens through addView, so
        // bind gets the same root whether or not it is attached.
        View root = inflater.inflate(R.layout.activity_fd_tutorialpickalocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFdTutorialpickalocationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks run in the order fl_save_change, tv_next, tv_view_best_pratice; if only
        // tv_view_best_pratice is absent, the first two are found, id ends as
        // R.id.tv_view_best_pratice, and that name appears in the exception.
        missingId: {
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

            id = R.id.tv_view_best_pratice;
            TextView tvViewBestPratice = ViewBindings.findChildViewById(rootView, id);
            if (tvViewBestPratice == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here even though every lookup succeeded.
            return new ActivityFdTutorialpickalocationBinding((RelativeLayout) rootView,
                    flSaveChange, tvNext, tvViewBestPratice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
