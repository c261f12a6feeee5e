/*
 * Holds typed references to the views of the layout R.layout.Sm, whose root must be a
 * RelativeLayout. Either inflate overload inflates that layout and hands the root to bind, which
 * can also be called directly on a root inflated elsewhere. bind looks up eight required child
 * views in a fixed order and calls the private constructor only when every one is found, so each
 * public field is set once and is non-null. getRoot returns the same root object that bind
 * received.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemDeviceShareListAcceptedBinding implements ViewBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView deviceShareRightControl;
    @NonNull
    public final TextView deviceShareRightEvent;
    @NonNull
    public final TextView deviceShareRightP2p;
    @NonNull
    public final TextView deviceShareRightView;
    @NonNull
    public final CircularImageView ivAvatar;
    /**
     * Kept private and reached through getRoot, which returns it typed as RelativeLayout rather
     * than as a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvInvitationState;
    @NonNull
    public final TextView tvNickname;

    @NonNull
    public static ItemDeviceShareListAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from;
        // callers that have a container should use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareListAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent without adding it. The addView below does the attaching, and it needs a
        // non-null parent whenever attachToParent is true, or it throws NullPointerException.
        View root = inflater.inflate(R.layout.Sm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareListAcceptedBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it still holds the id that
        // was not found. For example, if arrow is found but R.id.mk is not, id equals R.id.mk when
        // control reaches the throw.
        int id = R.id.o4;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.mk;
            TextView deviceShareRightControl = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceShareRightControl != null) {
                id = R.id.nk;
                TextView deviceShareRightEvent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (deviceShareRightEvent != null) {
                    id = R.id.ok;
                    TextView deviceShareRightP2p = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (deviceShareRightP2p != null) {
                        id = R.id.pk;
                        TextView deviceShareRightView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (deviceShareRightView != null) {
                            id = R.id.OD;
                            CircularImageView ivAvatar = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivAvatar != null) {
                                id = R.id.HS0;
                                TextView tvInvitationState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvInvitationState != null) {
                                    id = R.id.rU0;
                                    TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvNickname != null) {
                                        // The cast requires the bound root to be a RelativeLayout;
                                        // any other root type throws ClassCastException even after
                                        // all eight lookups succeed.
                                        return new ItemDeviceShareListAcceptedBinding((RelativeLayout) rootView, arrow, deviceShareRightControl, deviceShareRightEvent, deviceShareRightP2p, deviceShareRightView, ivAvatar, tvInvitationState, tvNickname);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the stored id into its
        // full resource name for the message, and throws Resources.NotFoundException instead if
        // the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so an instance can only come from bind, which has already null-checked every
     * argument it passes.
     */
    private ItemDeviceShareListAcceptedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow, @NonNull TextView deviceShareRightControl, @NonNull TextView deviceShareRightEvent, @NonNull TextView deviceShareRightP2p, @NonNull TextView deviceShareRightView, @NonNull CircularImageView ivAvatar, @NonNull TextView tvInvitationState, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.deviceShareRightControl = deviceShareRightControl;
        this.deviceShareRightEvent = deviceShareRightEvent;
        this.deviceShareRightP2p = deviceShareRightP2p;
        this.deviceShareRightView = deviceShareRightView;
        this.ivAvatar = ivAvatar;
        this.tvInvitationState = tvInvitationState;
        this.tvNickname = tvNickname;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
