/*
 * Binds the alert tutorial layout, a ScrollView containing a Button and a TextView, to typed
 * fields. Both inflate overloads end in bind, which requires more_button and then tv_tip1 and
 * reports whichever is missing first.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityAlertTutorialBinding implements ViewBinding {
    @NonNull
    public final Button moreButton;
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView tvTip1;

    private ActivityAlertTutorialBinding(@NonNull ScrollView rootView, @NonNull Button moreButton, @NonNull TextView tvTip1) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.tvTip1 = tvTip1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAlertTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlertTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters suited
        // to it; attaching then happens below only when asked.
        View root = inflater.inflate(R.layout.activity_alert_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlertTutorialBinding bind(@NonNull View rootView) {
        // Lookup order matters only for the error: if both views are absent, the exception names
        // more_button because the second lookup never runs.
        int id = R.id.more_button;
        Button moreButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (moreButton != null) {
            id = R.id.tv_tip1;
            TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 != null) {
                // The cast fails with ClassCastException if the layout's outer element is not a
                // ScrollView.
                return new ActivityAlertTutorialBinding((ScrollView) rootView, moreButton, tvTip1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
