/*
 * Binds the view tree of layout R.layout.T to typed fields. inflate produces the tree; bind casts
 * its root to RelativeLayout, looks up eight required children by id and passes them, together
 * with the root, to the private constructor. A missing child stops bind with a
 * NullPointerException naming the id, so a returned binding has no null fields. contentView and
 * the private root are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class ActivityMultiPlayerBinding implements ViewBinding {
    /**
     * 根布局（RelativeLayout）
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 内容容器（与根布局相同）
     */
    @NonNull
    public final RelativeLayout contentView;

    /**
     * ivBack through tvTiming are bound from R.id.Sc, Ji, Hq, Mq, cB, JC, AD and HD, in
     * declaration order.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llLiveTime;

    @NonNull
    public final RelativeLayout rlMultiTitle;

    /**
     * R.id.Mq is the same id that ActivityDoorbellPlayerBinding binds to its rlPlayer. The lookups
     * stay separate because each bind searches only its own tree.
     */
    @NonNull
    public final RelativeLayout rlPlayer;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTiming;


    /**
     * Stores references only. The constructor is private, so outside code obtains instances only
     * through bind or inflate, with all views already checked.
     */
    private ActivityMultiPlayerBinding(@NonNull RelativeLayout rootView,  @NonNull RelativeLayout contentView,
                                       @NonNull ImageView ivBack,
                                       @NonNull LinearLayout llLiveTime,
                                       @NonNull RelativeLayout rlMultiTitle,
                                       @NonNull RelativeLayout rlPlayer,
                                       @NonNull TextView tvLive,
                                       @NonNull TextView tvSelect,
                                       @NonNull TextView tvTime,
                                       @NonNull TextView tvTiming) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivBack = ivBack;
        this.llLiveTime = llLiveTime;
        this.rlMultiTitle = rlMultiTitle;
        this.rlPlayer = rlPlayer;
        this.tvLive = tvLive;
        this.tvSelect = tvSelect;
        this.tvTime = tvTime;
        this.tvTiming = tvTiming;
    }

    /**
     * Returns the root passed to bind, which is the same object as contentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against a
     * container and nothing is attached.
     */
    @NonNull
    public static ActivityMultiPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false keeps view as the inflated root, which bind needs to cast; with true the
        // inflater would return parent. Callers that pass attachToRoot true must supply a non-null
        // parent, since addView is called on it.
        View view = inflater.inflate(R.layout.T, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityMultiPlayerBinding bind(@NonNull View view) {
        // id is assigned before each lookup, so the exception in the failing block names that id.
        int id;
        // 根视图 & 内容容器
        RelativeLayout rootView = (RelativeLayout) view;
        // Casting the root twice gives two fields for one object. A root of any other class throws
        // ClassCastException before the lookups start.
        RelativeLayout contentView = (RelativeLayout) view;

        // 返回按钮
        id = R.id.Sc;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // 直播/时间区域
        id = R.id.Ji;
        LinearLayout llLiveTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llLiveTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.Hq;
        RelativeLayout rlMultiTitle = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (rlMultiTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.Mq;
        RelativeLayout rlPlayer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (rlPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.cB;
        TextView tvLive = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvLive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.JC;
        TextView tvSelect = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvSelect == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.AD;
        TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.HD;
        TextView tvTiming = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvTiming == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Arguments follow the constructor's parameter order. Several share a type, so a swap
        // would compile and bind a field to the wrong view.
        return new ActivityMultiPlayerBinding(rootView, contentView, ivBack, llLiveTime, rlMultiTitle, rlPlayer, tvLive, tvSelect, tvTime, tvTiming);
    }
}
