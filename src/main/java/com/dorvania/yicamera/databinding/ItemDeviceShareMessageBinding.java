/*
 * Binds R.layout.Vm, whose root must be a LinearLayout, and exposes its eight required children as
 * typed fields. Two of them, found under R.id.F7 and R.id.AG0, are not kept as raw views. Each is
 * passed to LineHorizontalBinding.bind, and the field holds that nested binding instead. bind
 * checks the ids in a fixed order, wrapping each line view as soon as it is found, and calls the
 * private constructor only after the last check passes. The inflate overloads supply it with a
 * freshly inflated root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.DateTextView;

public final class ItemDeviceShareMessageBinding implements ViewBinding {
    /**
     * Holds the nested binding built from the view with id R.id.F7, not that view itself; reach
     * the view through the nested binding's own members.
     */
    @NonNull
    public final LineHorizontalBinding bottomLine;
    @NonNull
    public final ImageView ivIndicator;
    @NonNull
    public final CircularImageView ivUserIcon;
    @NonNull
    private final LinearLayout rootView;
    /**
     * Like bottomLine, this is the nested binding built from the view with id R.id.AG0.
     */
    @NonNull
    public final LineHorizontalBinding topLine;
    @NonNull
    public final DateTextView tvDate;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvUserNickName;

    @NonNull
    public static ItemDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching the root. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.Vm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareMessageBinding bind(@NonNull View rootView) {
        // id is overwritten before each of the eight lookups. So if the first seven views are
        // found and R.id.k21 is missing, the message names the resource for k21.
        int id = R.id.F7;
        View bottomLine = ViewBindings.findChildViewById(rootView, id);
        if (bottomLine != null) {
            // The wrapping happens before the remaining lookups. If a later id turns out to be
            // missing, this nested binding is dropped along with the thrown exception.
            LineHorizontalBinding bottomLineBinding = LineHorizontalBinding.bind(bottomLine);
            id = R.id.MG;
            ImageView ivIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator != null) {
                id = R.id.JK;
                CircularImageView ivUserIcon = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivUserIcon != null) {
                    id = R.id.AG0;
                    View topLine = ViewBindings.findChildViewById(rootView, id);
                    if (topLine != null) {
                        LineHorizontalBinding topLineBinding = LineHorizontalBinding.bind(topLine);
                        id = R.id.FP0;
                        // The cast assumes the view at R.id.FP0 is a DateTextView; a view of
                        // another class there throws ClassCastException instead of the
                        // missing-view error.
                        DateTextView tvDate = (DateTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDate != null) {
                            id = R.id.pX0;
                            TextView tvResult = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvResult != null) {
                                id = R.id.e01;
                                TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvSubTitle != null) {
                                    id = R.id.k21;
                                    TextView tvUserNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvUserNickName != null) {
                                        return new ItemDeviceShareMessageBinding((LinearLayout) rootView, bottomLineBinding, ivIndicator, ivUserIcon, topLineBinding, tvDate, tvResult, tvSubTitle, tvUserNickName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. id still holds that lookup's id, so
        // getResourceName yields the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemDeviceShareMessageBinding(@NonNull LinearLayout rootView, @NonNull LineHorizontalBinding bottomLine, @NonNull ImageView ivIndicator, @NonNull CircularImageView ivUserIcon, @NonNull LineHorizontalBinding topLine, @NonNull DateTextView tvDate, @NonNull TextView tvResult, @NonNull TextView tvSubTitle, @NonNull TextView tvUserNickName) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.ivIndicator = ivIndicator;
        this.ivUserIcon = ivUserIcon;
        this.topLine = topLine;
        this.tvDate = tvDate;
        this.tvResult = tvResult;
        this.tvSubTitle = tvSubTitle;
        this.tvUserNickName = tvUserNickName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
