/*
 * Binds a layout that is a single YIWebView with no children, so no child lookup is needed. bind
 * casts the given view directly, and rootView and yiWebView end up pointing at that same object.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.YIWebView;

public final class ItemAlertBannerBinding implements ViewBinding {
    @NonNull
    private final YIWebView rootView;
    @NonNull
    public final YIWebView yiWebView;

    private ItemAlertBannerBinding(@NonNull YIWebView rootView, @NonNull YIWebView yiWebView) {
        this.rootView = rootView;
        this.yiWebView = yiWebView;
    }

    @NonNull
    public static ItemAlertBannerBinding bind(@NonNull View view) {
        if (view != null) {
            // Only a null view is rejected with the exception below; a non-null view that is not a
            // YIWebView fails here with ClassCastException.
            YIWebView webView = (YIWebView) view;
            return new ItemAlertBannerBinding(webView, webView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemAlertBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemAlertBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with false gives the root layout params from the parent without
        // attaching it; attaching, when asked, happens on the next lines.
        View inflate = layoutInflater.inflate(R.layout.Jl, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public YIWebView getRoot() {
        return this.rootView;
    }
}
