/*
 * Binds a survey dialog layout: a FrameLayout root holding a close ImageView and three TextViews.
 * inflate creates the view unattached, optionally adds it to the parent, and passes it to bind.
 * bind looks up each child by ID and builds the binding, and it also works on a view inflated
 * elsewhere. A missing child raises NullPointerException naming the resource.
 */
package com.syvolin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.home.R;

/**
 * Every reference is final and captured once in bind, so rebinding needs a new instance.
 */
public final class DialogSurveyEntryBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;
    @NonNull
    public final TextView tvItem3;

    /**
     * Private, so instances come only from bind, after each child has been found.
     */
    private DialogSurveyEntryBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = frameLayout;
        this.ivClose = imageView;
        this.tvItem1 = textView;
        this.tvItem2 = textView2;
        this.tvItem3 = textView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSurveyEntryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSurveyEntryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached, so attachment below is explicit. Passing true for
        // attachToParent with a null parent throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.u0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogSurveyEntryBinding bind(@NonNull View view) {
        // id always holds the ID being checked, so the exception names the first missing view.
        int id = R.id.M5;
        // A missing ID returns null rather than throwing, and the chain below turns that into one
        // exception.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.vc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.wc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.xc;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root is cast to FrameLayout, so a layout with a different root type
                        // throws ClassCastException here.
                        return new DialogSurveyEntryBinding((FrameLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form of the first ID that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
