/*
 * Binds layout_bva_upsell, a LinearLayout root exposed twice (as the root and as llBvaUpsell),
 * plus four TextViews and an ImageView looked up by id. inflate builds the tree and calls bind.
 * bind takes the root by cast, searches the children in a fixed order, and returns the binding or
 * throws with the name of the first missing id.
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

public final class LayoutBvaUpsellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBvaUpsell;

    @NonNull
    public final TextView tvBvaUpsellBtn;

    /**
     * The field named tvBvaUpsellClose holds an ImageView, so the view with id tv_bva_upsell_close
     * must be an ImageView.
     */
    @NonNull
    public final ImageView tvBvaUpsellClose;

    @NonNull
    public final TextView tvBvaUpsellNote1;

    @NonNull
    public final TextView tvBvaUpsellNote2;

    @NonNull
    public final TextView tvBvaUpsellTitle;

    private LayoutBvaUpsellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBvaUpsell,
                                   @NonNull TextView tvBvaUpsellBtn, @NonNull ImageView tvBvaUpsellClose,
                                   @NonNull TextView tvBvaUpsellNote1, @NonNull TextView tvBvaUpsellNote2,
                                   @NonNull TextView tvBvaUpsellTitle) {
        this.rootView = rootView;
        this.llBvaUpsell = llBvaUpsell;
        this.tvBvaUpsellBtn = tvBvaUpsellBtn;
        this.tvBvaUpsellClose = tvBvaUpsellClose;
        this.tvBvaUpsellNote1 = tvBvaUpsellNote1;
        this.tvBvaUpsellNote2 = tvBvaUpsellNote2;
        this.tvBvaUpsellTitle = tvBvaUpsellTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBvaUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBvaUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only provides layout params. Attaching happens through the addView below, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bva_upsell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBvaUpsellBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId:
        {
            // llBvaUpsell is the root itself, taken by cast rather than by lookup. It is never
            // reported missing, it is the same object getRoot returns, and a root that is not a
            // LinearLayout throws ClassCastException here, before any child is searched.
            LinearLayout llBvaUpsell = (LinearLayout) rootView;

            // The lookups run in the order btn, close, note1, note2, title. The first one that
            // returns null ends the block, and the rest are not searched.
            id = R.id.tv_bva_upsell_btn;
            TextView tvBvaUpsellBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBvaUpsellBtn == null) {
                break missingId;
            }

            id = R.id.tv_bva_upsell_close;
            // Because findChildViewById is generic, a view with this id that is not an ImageView
            // throws ClassCastException at this assignment.
            ImageView tvBvaUpsellClose = ViewBindings.findChildViewById(rootView, id);
            if (tvBvaUpsellClose == null) {
                break missingId;
            }

            id = R.id.tv_bva_upsell_note1;
            TextView tvBvaUpsellNote1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBvaUpsellNote1 == null) {
                break missingId;
            }

            id = R.id.tv_bva_upsell_note2;
            TextView tvBvaUpsellNote2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBvaUpsellNote2 == null) {
                break missingId;
            }

            id = R.id.tv_bva_upsell_title;
            TextView tvBvaUpsellTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBvaUpsellTitle == null) {
                break missingId;
            }

            // The root reaches the constructor twice, once as rootView and once as llBvaUpsell.
            return new LayoutBvaUpsellBinding((LinearLayout) rootView, llBvaUpsell, tvBvaUpsellBtn, tvBvaUpsellClose,
                    tvBvaUpsellNote1, tvBvaUpsellNote2, tvBvaUpsellTitle);
        }
        // For example, if only tv_bva_upsell_note2 is absent, id equals R.id.tv_bva_upsell_note2
        // at this point, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
