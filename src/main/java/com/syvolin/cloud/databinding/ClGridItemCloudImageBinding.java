/*
 * Inflates R.layout.P0, or wraps an existing view, and keeps the RelativeLayout root and the
 * single ImageView with id R.id.jb. bind is the only path to the private constructor, so an
 * instance always holds a found ImageView.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClGridItemCloudImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivImage;

    private ClGridItemCloudImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Makes one lookup. A non-null result is paired with the root cast to RelativeLayout; a null
     * result falls through to a NullPointerException naming R.id.jb.
     */
    @NonNull
    public static ClGridItemCloudImageBinding bind(@NonNull View view) {
        int id = R.id.jb;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new ClGridItemCloudImageBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClGridItemCloudImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Requires a non-null viewGroup when attachToParent is true. The view is added to it before
     * bind runs, so it stays attached even if bind throws.
     */
    @NonNull
    public static ClGridItemCloudImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.P0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
