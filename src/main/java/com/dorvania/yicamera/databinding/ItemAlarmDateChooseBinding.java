/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. The
 * inflate methods create that layout and pass it to bind, which looks the TextView up once and
 * fails fast if it is absent. Callers that already hold a view can call bind directly.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAlarmDateChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView itemDateChooseText;

    private ItemAlarmDateChooseBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.itemDateChooseText = textView;
    }

    @NonNull
    public static ItemAlarmDateChooseBinding bind(@NonNull View view) {
        // Null here means no view under view carries zC; a match of another class fails at this
        // cast instead of reaching the exception below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.zC);
        if (textView != null) {
            return new ItemAlarmDateChooseBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zC)));
    }

    @NonNull
    public static ItemAlarmDateChooseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemAlarmDateChooseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.Il, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true, since the new view is
            // added to it here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
