/*
 * Binds the album screen's layout to typed fields. The layout is a RelativeLayout root holding,
 * among other views, a Toolbar, a TabLayout and a ScrollableViewPager. inflate creates the view
 * tree and forwards it to bind. bind resolves twelve children by id in a fixed order and builds
 * the object through the private constructor only when all twelve are found. Callers then reach
 * views such as tabLayout and albumViewPager directly, and reach the whole tree through getRoot.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAlbumBinding implements ViewBinding {
    @NonNull
    public final TextView albumAllChoose;
    @NonNull
    public final TextView albumCancel;
    @NonNull
    public final LinearLayout albumLayout;
    @NonNull
    public final TextView albumTitle;
    @NonNull
    public final ScrollableViewPager albumViewPager;
    @NonNull
    public final Toolbar barTitle;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageEdit;
    /**
     * Private; getRoot exposes it as a RelativeLayout, matching the cast made in bind.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout titleEdit;
    @NonNull
    public final RelativeLayout titleNormal;
    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only through bind, so all twelve view arguments have already been checked for null.
     */
    private ActivityAlbumBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumAllChoose, @NonNull TextView albumCancel, @NonNull LinearLayout albumLayout, @NonNull TextView albumTitle, @NonNull ScrollableViewPager albumViewPager, @NonNull Toolbar barTitle, @NonNull ImageView imageBack, @NonNull ImageView imageEdit, @NonNull TabLayout tabLayout, @NonNull LinearLayout titleEdit, @NonNull RelativeLayout titleNormal, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.albumAllChoose = albumAllChoose;
        this.albumCancel = albumCancel;
        this.albumLayout = albumLayout;
        this.albumTitle = albumTitle;
        this.albumViewPager = albumViewPager;
        this.barTitle = barTitle;
        this.imageBack = imageBack;
        this.imageEdit = imageEdit;
        this.tabLayout = tabLayout;
        this.titleEdit = titleEdit;
        this.titleNormal = titleNormal;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the inflated root keeps no layout
     * parameters from a container.
     */
    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the inflater size the root's
        // layout parameters for that parent without adding it yet.
        View root = inflater.inflate(R.layout.activity_album, parent, false);
        // A true attachToParent requires a non-null parent, since addView is invoked on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and id tracks the current one; if tab_layout is missing,
        // the eight earlier lookups succeed and the exception message names tab_layout.
        int id = R.id.album_all_choose;
        TextView albumAllChoose = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (albumAllChoose != null) {
            id = R.id.album_cancel;
            TextView albumCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (albumCancel != null) {
                id = R.id.album_layout;
                LinearLayout albumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (albumLayout != null) {
                    id = R.id.album_title;
                    TextView albumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (albumTitle != null) {
                        id = R.id.album_view_pager;
                        // The cast requires the layout to declare album_view_pager as a
                        // ScrollableViewPager; any other view class there raises
                        // ClassCastException.
                        ScrollableViewPager albumViewPager = (ScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
                        if (albumViewPager != null) {
                            id = R.id.bar_title;
                            // This is the AndroidX Toolbar, so a framework android.widget.Toolbar
                            // under bar_title would fail the cast.
                            Toolbar barTitle = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (barTitle != null) {
                                id = R.id.image_back;
                                ImageView imageBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageBack != null) {
                                    id = R.id.image_edit;
                                    ImageView imageEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageEdit != null) {
                                        id = R.id.tab_layout;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (tabLayout != null) {
                                            id = R.id.title_edit;
                                            LinearLayout titleEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (titleEdit != null) {
                                                id = R.id.title_normal;
                                                RelativeLayout titleNormal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (titleNormal != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTitle != null) {
                                                        // The root must be a RelativeLayout, otherwise this
                                                        // cast fails even after every child was found.
                                                        return new ActivityAlbumBinding((RelativeLayout) rootView, albumAllChoose, albumCancel, albumLayout, albumTitle, albumViewPager, barTitle, imageBack, imageEdit, tabLayout, titleEdit, titleNormal, tvTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message holds the full resource name of
        // the id being looked up at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
