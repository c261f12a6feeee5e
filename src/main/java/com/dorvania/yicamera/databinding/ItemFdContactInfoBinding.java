/*
 * Binds R.layout.Zm, whose RelativeLayout root holds a nested RelativeLayout and three TextViews,
 * all of them required. inflate inflates the layout and delegates to bind. bind looks the children
 * up in order and builds the binding only when all four are found; otherwise it throws, naming the
 * first missing id. getRoot returns the outer root, which is a separate view from rlTitle.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemFdContactInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Found by id under the root and cast to RelativeLayout, so the view with that id must be of
     * that class, or bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvContactName;
    @NonNull
    public final TextView tvContactStatus;
    @NonNull
    public final TextView tvContactTitle;

    @NonNull
    public static ItemFdContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFdContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only. attachToParent true needs a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.Zm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFdContactInfoBinding bind(@NonNull View rootView) {
        // The lookups run in the order sl0, dP0, eP0, fP0. For example, if only fP0 is absent, id
        // equals R.id.fP0 when control reaches the throw.
        int id = R.id.sl0;
        RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlTitle != null) {
            id = R.id.dP0;
            TextView tvContactName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContactName != null) {
                id = R.id.eP0;
                TextView tvContactStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvContactStatus != null) {
                    id = R.id.fP0;
                    TextView tvContactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvContactTitle != null) {
                        return new ItemFdContactInfoBinding((RelativeLayout) rootView, rlTitle, tvContactName, tvContactStatus, tvContactTitle);
                    }
                }
            }
        }
        // Runs only after a failed lookup. getResourceName throws Resources.NotFoundException
        // rather than building the message if the stored id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemFdContactInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTitle, @NonNull TextView tvContactName, @NonNull TextView tvContactStatus, @NonNull TextView tvContactTitle) {
        this.rootView = rootView;
        this.rlTitle = rlTitle;
        this.tvContactName = tvContactName;
        this.tvContactStatus = tvContactStatus;
        this.tvContactTitle = tvContactTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
