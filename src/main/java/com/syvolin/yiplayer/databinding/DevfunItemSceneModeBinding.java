/*
 * Gives typed access to a list item layout with a RelativeLayout root and four child views: an
 * ImageView, a LinearLayout and two TextViews. inflate creates R.layout.v2 and hands the root to
 * bind. bind looks up the four children in order and either builds the binding or throws at the
 * first missing one. Because each instance wraps one inflated item, a separate binding is needed
 * for each item view.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunItemSceneModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrows;

    @NonNull
    public final LinearLayout llMyTime;

    @NonNull
    public final TextView tvMySchedule;

    @NonNull
    public final TextView tvSelect;

    /**
     * Only bind calls this, and only after all four lookups returned a view.
     */
    private DevfunItemSceneModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrows,
            @NonNull LinearLayout llMyTime, @NonNull TextView tvMySchedule,
            @NonNull TextView tvSelect) {
        this.rootView = rootView;
        this.ivArrows = ivArrows;
        this.llMyTime = llMyTime;
        this.tvMySchedule = tvMySchedule;
        this.tvSelect = tvSelect;
    }

    /**
     * Returns the RelativeLayout that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevfunItemSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevfunItemSceneModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the item root instead of parent;
        // parent must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevfunItemSceneModeBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the exception below can name the view that was missing.
        int id;
        // A null from any lookup breaks to the throw after this block; the return inside is
        // reached only when all four children were found.
        missingId: {
            id = R.id.Lc;
            ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
            if (ivArrows == null) {
                break missingId;
            }

            id = R.id.Pi;
            LinearLayout llMyTime = ViewBindings.findChildViewById(rootView, id);
            if (llMyTime == null) {
                break missingId;
            }

            id = R.id.kB;
            TextView tvMySchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvMySchedule == null) {
                break missingId;
            }

            id = R.id.JC;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            // The item root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DevfunItemSceneModeBinding((RelativeLayout) rootView, ivArrows, llMyTime,
                    tvMySchedule, tvSelect);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
