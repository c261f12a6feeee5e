/*
 * Binds R.layout.Xm under a RelativeLayout root and exposes its two required TextViews, tvMessage
 * and tvSetting. The inflate overloads delegate to bind. bind returns a binding only when both
 * views are found, and otherwise throws a NullPointerException that names the missing one.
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

public final class ItemDeviceStateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvSetting;

    @NonNull
    public static ItemDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's layout params without attaching it. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.Xm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceStateBinding bind(@NonNull View rootView) {
        int id = R.id.TT0;
        TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMessage != null) {
            // Reached only after tvMessage was found, so from here a failure reports R.id.SY0.
            id = R.id.SY0;
            TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetting != null) {
                // The cast requires a RelativeLayout root; any other class throws
                // ClassCastException even though both TextViews were found.
                return new ItemDeviceStateBinding((RelativeLayout) rootView, tvMessage, tvSetting);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemDeviceStateBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMessage, @NonNull TextView tvSetting) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvSetting = tvSetting;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
