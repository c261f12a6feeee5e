/*
 * Binds a header row: a ConstraintLayout root with two required TextViews, tvCount and tvTime.
 * bind looks up both children and throws if either is missing; inflate creates the layout
 * detached, optionally adds it to the parent, then delegates to bind, so every instance is built
 * by bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAlertHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvTime;

    /**
     * textView is the view with ID nP0 and textView2 the one with J01; both are TextViews, so
     * swapping them in the call would compile yet fill tvCount and tvTime from the wrong views.
     */
    private ItemAlertHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.tvCount = textView;
        this.tvTime = textView2;
    }

    @NonNull
    public static ItemAlertHeaderBinding bind(@NonNull View view) {
        // id tracks the ID being looked up so the exception names whichever view is missing. For
        // example, if nP0 is present but J01 is not, id has already moved to J01 and the message
        // reports J01.
        int id = R.id.nP0;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.nP0);
        if (textView != null) {
            id = R.id.J01;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.J01);
            if (textView2 != null) {
                // The root is cast only once both children are found, so a root of the wrong type
                // shows up as ClassCastException after the lookups succeed.
                return new ItemAlertHeaderBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAlertHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root gets no layout params from a parent, and the binding is
        // returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemAlertHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.Ll, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
