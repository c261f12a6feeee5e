/*
 * Inflates R.layout.O0, or wraps an existing view, and keeps its ConstraintLayout root plus one
 * ImageView and four TextViews. inflate feeds bind, which looks up the children in the order Ta,
 * dp, Ip, Lq, Qq. bind calls the private constructor only when all are found; otherwise it throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClFragmentVipBindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * From R.id.Ta. tvContent, tvManage, tvTitle and tvUpgrade come from dp, Ip, Lq and Qq
     * respectively.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvManage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpgrade;

    private ClFragmentVipBindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvManage, @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvManage = tvManage;
        this.tvTitle = tvTitle;
        this.tvUpgrade = tvUpgrade;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null the throw at the end
     * reports exactly that id. The root cast to ConstraintLayout happens last, and a root of
     * another class throws ClassCastException.
     */
    @NonNull
    public static ClFragmentVipBindBinding bind(@NonNull View view) {
        int id = R.id.Ta;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.dp;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.Ip;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.Lq;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.Qq;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            return new ClFragmentVipBindBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the root's layout attributes are not resolved and the view is left detached.
     */
    @NonNull
    public static ClFragmentVipBindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated against viewGroup without attaching, then added by hand when
     * attachToParent is true, which requires viewGroup to be non-null.
     */
    @NonNull
    public static ClFragmentVipBindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.O0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
