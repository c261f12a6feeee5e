/*
 * Binds a list item whose ConstraintLayout root holds a CardView, a FrameLayout, two ImageViews
 * and two TextViews, all required. bind looks up each child in a fixed order and builds the
 * binding only when all six are found; the inflate methods create the layout and delegate to bind.
 * The IDs ur, h70, i70, l70 and M01 are also read by ItemAlertMessageBinding, where h70 is cast to
 * RoundImageView2 rather than ImageView.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAlertBvaBinding implements ViewBinding {
    @NonNull
    public final CardView cardview;
    @NonNull
    public final FrameLayout flType;
    @NonNull
    public final ImageView messageItemAlertImg;
    @NonNull
    public final TextView messageItemSmg;
    @NonNull
    public final ImageView messageTypeAlertImg;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTimeTitle;

    /**
     * Parameters follow the lookup order in bind with the root first; the two ImageViews and two
     * TextViews share types, so swapped arguments would compile and silently exchange fields.
     */
    private ItemAlertBvaBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cardview = cardView;
        this.flType = frameLayout;
        this.messageItemAlertImg = imageView;
        this.messageItemSmg = textView;
        this.messageTypeAlertImg = imageView2;
        this.tvTimeTitle = textView2;
    }

    @NonNull
    public static ItemAlertBvaBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress. If any lookup returns null, the
        // exception names the first missing view, so each assignment must stay before its lookup.
        int id = R.id.Jc;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.Jc);
        if (cardView != null) {
            id = R.id.ur;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ur);
            if (frameLayout != null) {
                id = R.id.h70;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.h70);
                if (imageView != null) {
                    id = R.id.i70;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.i70);
                    if (textView != null) {
                        id = R.id.l70;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.l70);
                        if (imageView2 != null) {
                            id = R.id.M01;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.M01);
                            if (textView2 != null) {
                                // The root is cast to ConstraintLayout only here, after all six
                                // children are found, so a missing child is reported before a root
                                // of the wrong type.
                                return new ItemAlertBvaBinding((ConstraintLayout) view, cardView, frameLayout, imageView, textView, imageView2, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAlertBvaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemAlertBvaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The casts in bind assume this layout's root and children have exactly those classes; a
        // mismatch shows only at runtime as ClassCastException.
        View inflate = layoutInflater.inflate(R.layout.Kl, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws here, so callers that attach must
            // pass a parent.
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
