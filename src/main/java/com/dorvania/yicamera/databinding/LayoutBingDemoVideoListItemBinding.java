/*
 * Binds layout_bing_demo_video_list_item, a LinearLayout root with a RoundImageView2, a
 * RelativeLayout and three TextViews that are located by id. inflate creates the tree and hands it
 * to bind. bind looks each child up in field order, then passes all of them to the private
 * constructor, or throws on the first one that is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.RoundImageView2;

public final class LayoutBingDemoVideoListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView2 rivBg;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    private LayoutBingDemoVideoListItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView2 rivBg,
                                               @NonNull RelativeLayout rlBg, @NonNull TextView title,
                                               @NonNull TextView tvText1, @NonNull TextView tvText2) {
        this.rootView = rootView;
        this.rivBg = rivBg;
        this.rlBg = rlBg;
        this.title = title;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBingDemoVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBingDemoVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. The root is added to the parent by
        // the addView below, and only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_bing_demo_video_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBingDemoVideoListItemBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        // The lookups run in the order riv_bg, rl_bg, title, tv_text1, tv_text2. The first absent
        // id ends the block, and no later id is searched.
        missingId:
        {
            id = R.id.riv_bg;
            // findChildViewById is generic. If a view with this id exists but is not a
            // RoundImageView2, this assignment throws ClassCastException instead of the missing-id
            // error.
            RoundImageView2 rivBg = ViewBindings.findChildViewById(rootView, id);
            if (rivBg == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_text1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tv_text2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            // The root is cast here, after every child has been found, so a wrong root type is
            // reported only when all children are present.
            return new LayoutBingDemoVideoListItemBinding((LinearLayout) rootView, rivBg, rlBg, title, tvText1,
                    tvText2);
        }
        // id still names the lookup that failed. For example, if only tv_text2 is missing, the
        // message carries the resource name of R.id.tv_text2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
