/*
 * Gives typed access to a layout whose LinearLayout root holds a close ImageView, a TabLayout and
 * a ViewPager. inflate creates R.layout.w2 and passes the root to bind. bind looks up the three
 * children and either builds the binding or throws, naming the first missing id. llCloudAd is not
 * a separate child: it is the root itself, so getRoot and llCloudAd refer to the same object.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.yiplayer.R;

public final class DevfunLayoutCloudAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The close button image, looked up first in bind.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the same object as rootView.
     */
    @NonNull
    public final LinearLayout llCloudAd;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this; it receives the root twice, once as rootView and once as llCloudAd.
     */
    private DevfunLayoutCloudAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout llCloudAd, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llCloudAd = llCloudAd;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevfunLayoutCloudAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevfunLayoutCloudAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root; when attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.w2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevfunLayoutCloudAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.md;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so a view that is the root
            // itself is taken by casting rootView, with no null check.
            LinearLayout llCloudAd = (LinearLayout) rootView;

            // A null result here or for the ViewPager breaks out to the throw with id naming that
            // view.
            id = R.id.zv;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.FG;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The same rootView is cast twice; a root of any type other than LinearLayout already
            // fails at the earlier cast.
            return new DevfunLayoutCloudAdBinding((LinearLayout) rootView, ivClose, llCloudAd,
                    tabLayout, viewPager);
        }
        // Reached only after a failed lookup; it reports the resource name of the id that was last
        // tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
