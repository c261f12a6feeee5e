/*
 * Inflates layout R.layout.N0, or wraps an existing view, and holds its LinearLayout root with a
 * MaxHeightRecyclerView and four TextViews as final fields. inflate delegates to bind, which
 * resolves the five child ids in order and builds the binding only if all are present. Otherwise
 * bind throws NullPointerException naming the missing id.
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

import com.syvolin.base.view.MaxHeightRecyclerView;
import com.syvolin.cloud.R;

public final class ClFragmentE911DialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Filled from R.id.Rh and cast to MaxHeightRecyclerView, so a child of another class under
     * that id throws ClassCastException.
     */
    @NonNull
    public final MaxHeightRecyclerView recyclerView;
    /**
     * The four TextViews come from To, pq, Kq and Lq, filling tvCancel, tvSend, tvTip and tvTitle
     * in that order.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    private ClFragmentE911DialogBinding(@NonNull LinearLayout rootView, @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvSend, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvSend = tvSend;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds the binding only when all five lookups return non-null. The root is then cast to
     * LinearLayout, so a root of another class throws ClassCastException even with every child
     * present.
     */
    @NonNull
    public static ClFragmentE911DialogBinding bind(@NonNull View view) {
        // id tracks the id being looked up, so the exception names the first missing view in this
        // order: Rh, To, pq, Kq, Lq.
        int id = R.id.Rh;
        MaxHeightRecyclerView maxHeightRecyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(view, id);
        if (maxHeightRecyclerView != null) {
            id = R.id.To;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.pq;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.Kq;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.Lq;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            // Arguments follow the constructor's positional order. Four adjacent
                            // TextView parameters mean a swap here would compile and mislabel the
                            // fields.
                            return new ClFragmentE911DialogBinding((LinearLayout) view, maxHeightRecyclerView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClFragmentE911DialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, which also supplies layout params. The
     * inflater never attaches, and the view is added to viewGroup before bind checks its children.
     */
    @NonNull
    public static ClFragmentE911DialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.N0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
