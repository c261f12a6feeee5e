/*
 * Binds a layout whose root is itself a TextView. There are no children to look up, so bind only
 * wraps the given view, and inflate attaches to the parent only when asked.
 */
package com.syvolin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.home.R;

public final class LayoutAdFreeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Private, so instances come only from bind.
     */
    private LayoutAdFreeBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutAdFreeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutAdFreeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.J0, viewGroup, false);
        // Passing true for attachToParent with a null parent throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutAdFreeBinding bind(@NonNull View view) {
        // Checked despite the @NonNull annotation. A non-TextView root throws ClassCastException
        // in the cast.
        if (view != null) {
            return new LayoutAdFreeBinding((TextView) view);
        }
        // The message names the root field, because no child ID is involved.
        throw new NullPointerException("rootView");
    }
}
