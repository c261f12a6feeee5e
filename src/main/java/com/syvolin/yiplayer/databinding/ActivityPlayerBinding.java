/*
 * Wraps the root of layout R.layout.W as a binding without looking up any children. bind checks
 * the view for null, casts it to RelativeLayout and stores it as both the private root and
 * mainRelative.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.yiplayer.R;

public final class ActivityPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mainRelative;

    private ActivityPlayerBinding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout mainRelative) {
        this.rootView = rootView;
        this.mainRelative = mainRelative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToRoot) {
        // Passes false so that root is the inflated layout itself rather than parent; attachToRoot
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.W, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // There are no child lookups here, so bind fails in only two cases. A null view throws
        // NullPointerException with the message rootView, and a view that is not a RelativeLayout
        // throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RelativeLayout root = (RelativeLayout) rootView;
        return new ActivityPlayerBinding(root, root);
    }
}
