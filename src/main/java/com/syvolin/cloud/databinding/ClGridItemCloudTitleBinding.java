/*
 * Inflates R.layout.Q0, or wraps an existing view, and keeps its LinearLayout root and three
 * TextViews. bind looks them up in the order u4, v4, w4 and fills cloudImageSubtitle,
 * cloudImageSubtitle2 and cloudImageTitle from them in that order. It builds the binding only when
 * all three exist.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClGridItemCloudTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView cloudImageSubtitle;
    @NonNull
    public final TextView cloudImageSubtitle2;
    @NonNull
    public final TextView cloudImageTitle;

    private ClGridItemCloudTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudImageSubtitle, @NonNull TextView cloudImageSubtitle2, @NonNull TextView cloudImageTitle) {
        this.rootView = rootView;
        this.cloudImageSubtitle = cloudImageSubtitle;
        this.cloudImageSubtitle2 = cloudImageSubtitle2;
        this.cloudImageTitle = cloudImageTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each success nests the next lookup, and the first null leaves id at that lookup's value so
     * the exception names it. For example, if u4 and v4 are found but w4 is not, the message
     * reports the resource name of w4.
     */
    @NonNull
    public static ClGridItemCloudTitleBinding bind(@NonNull View view) {
        int id = R.id.u4;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.v4;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.w4;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    // The root is cast to LinearLayout only here, after all children are found. A
                    // root of another class throws ClassCastException.
                    return new ClGridItemCloudTitleBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClGridItemCloudTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup. viewGroup is also passed to the inflater so
     * the root gets layout params from it.
     */
    @NonNull
    public static ClGridItemCloudTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.Q0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
