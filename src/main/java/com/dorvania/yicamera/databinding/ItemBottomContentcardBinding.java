/*
 * Wraps the layout R.layout.Zl, whose ConstraintLayout root holds a TextView, a TabLayout and a
 * RecyclerView, and exposes them as final fields. inflate creates the views and hands the root to
 * bind. bind looks up the three views by id in field order and builds the binding only if all
 * three are found. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.material.tabs.TabLayout;

public final class ItemBottomContentcardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView kamiDiscoverTitle;

    /**
     * A material TabLayout, looked up by R.id.Sb0.
     */
    @NonNull
    public final TabLayout pagerindicator;

    /**
     * Despite its name, this field is a RecyclerView; code using it gets RecyclerView methods
     * only.
     */
    @NonNull
    public final RecyclerView photosViewpager;

    private ItemBottomContentcardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView kamiDiscoverTitle, @NonNull TabLayout pagerindicator,
            @NonNull RecyclerView photosViewpager) {
        this.rootView = rootView;
        this.kamiDiscoverTitle = kamiDiscoverTitle;
        this.pagerindicator = pagerindicator;
        this.photosViewpager = photosViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomContentcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomContentcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false leaves
        // attaching to the step below. If attachToParent is true, parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.Zl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomContentcardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is set before each lookup and left unchanged on break, so the message names the
        // failed one. For example, if R.id.tN and R.id.Sb0 are found but R.id.vd0 is not, the
        // message names R.id.vd0.
        missingId: {
            id = R.id.tN;
            TextView kamiDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
            if (kamiDiscoverTitle == null) {
                break missingId;
            }

            id = R.id.Sb0;
            // The generic lookup result is cast to TabLayout on assignment, so a view with this id
            // of another class throws ClassCastException instead of breaking out.
            TabLayout pagerindicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerindicator == null) {
                break missingId;
            }

            id = R.id.vd0;
            RecyclerView photosViewpager = ViewBindings.findChildViewById(rootView, id);
            if (photosViewpager == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all three lookups have succeeded.
            return new ItemBottomContentcardBinding((ConstraintLayout) rootView, kamiDiscoverTitle,
                    pagerindicator, photosViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
