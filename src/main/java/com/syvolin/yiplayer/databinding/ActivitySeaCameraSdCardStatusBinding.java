/*
 * Binds the view tree of layout R.layout.X to typed fields. inflate produces the tree, and bind
 * looks up nine required children by id, including a RecyclerView and a RoundProgressBar, before
 * wrapping them with the root in the private constructor. The root here is a LinearLayout, and
 * there is no separate contentView field. A missing child ends bind with a NullPointerException
 * naming its id, so a returned binding has no null fields.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.yiplayer.R;

public final class ActivitySeaCameraSdCardStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivStatus through tvStatus come from R.id.Cf, jp, kp, bq, Yr, ez, Bz, VB and qD, in
     * declaration order.
     */
    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView recyclerViewTitle;

    @NonNull
    public final RelativeLayout rlCloud;

    /**
     * RoundProgressBar comes from com.syvolin.base.view. bind casts the view with R.id.Yr to it,
     * so the layout must use that class for this id.
     */
    @NonNull
    public final RoundProgressBar rpb;

    @NonNull
    public final TextView tvCloud;

    @NonNull
    public final TextView tvCloudTips;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatus;

    private ActivitySeaCameraSdCardStatusBinding(@NonNull LinearLayout rootView,
                                                 @NonNull ImageView ivStatus,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull TextView recyclerViewTitle,
                                                 @NonNull RelativeLayout rlCloud,
                                                 @NonNull RoundProgressBar rpb,
                                                 @NonNull TextView tvCloud,
                                                 @NonNull TextView tvCloudTips,
                                                 @NonNull TextView tvProgress,
                                                 @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.recyclerView = recyclerView;
        this.recyclerViewTitle = recyclerViewTitle;
        this.rlCloud = rlCloud;
        this.rpb = rpb;
        this.tvCloud = tvCloud;
        this.tvCloudTips = tvCloudTips;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the root typed as LinearLayout; the cast that fixes this type happens only in the
     * final constructor call of bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySeaCameraSdCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeaCameraSdCardStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToRoot) {
        // Passing false keeps root as the inflated layout rather than parent; attachToRoot true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySeaCameraSdCardStatusBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception names the id that was missing.
        int id;

        id = R.id.Cf;
        // findChildViewById searches below rootView and returns null when no descendant has the
        // id. A match of the wrong class throws ClassCastException at the cast instead.
        ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivStatus == null) {
            // For example, if R.id.jp were absent, ivStatus would still be found and the second
            // block would throw with the prefix followed by that id's full resource name.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.jp;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.kp;
        TextView recyclerViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.bq;
        RelativeLayout rlCloud = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlCloud == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.Yr;
        RoundProgressBar rpb = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (rpb == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.ez;
        TextView tvCloud = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCloud == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.Bz;
        TextView tvCloudTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCloudTips == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.VB;
        TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.qD;
        TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast to LinearLayout only here, after all nine lookups. A tree with every
        // child present but a different root class therefore fails at this cast, while a missing
        // child fails earlier with NullPointerException.
        return new ActivitySeaCameraSdCardStatusBinding(
                (LinearLayout) rootView,
                ivStatus,
                recyclerView,
                recyclerViewTitle,
                rlCloud,
                rpb,
                tvCloud,
                tvCloudTips,
                tvProgress,
                tvStatus
        );
    }
}
