/*
 * Holds typed references to the four required children of R.layout.Tm under a RelativeLayout root:
 * a Button, a CircularImageView and two TextViews. The inflate overloads inflate the layout and
 * pass its root to bind. bind checks each child in order and builds the binding only when all four
 * exist; otherwise it throws, naming the first missing view. getRoot returns the root that was
 * given to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemDeviceShareListUnacceptedBinding implements ViewBinding {
    @NonNull
    public final Button ibDeviceShareInvitationDelete;
    @NonNull
    public final CircularImageView ivAvatar;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvInvitationState;
    @NonNull
    public final TextView tvNickname;

    @NonNull
    public static ItemDeviceShareListUnacceptedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareListUnacceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here only supplies layout params for the root. When attachToParent is true,
        // parent must be non-null, because the addView below dereferences it.
        View root = inflater.inflate(R.layout.Tm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareListUnacceptedBinding bind(@NonNull View rootView) {
        // The lookups run in the order lw, OD, HS0, rU0, and id is reassigned before each one, so
        // the thrown message names the first of these that is absent.
        int id = R.id.lw;
        Button ibDeviceShareInvitationDelete = (Button) ViewBindings.findChildViewById(rootView, id);
        if (ibDeviceShareInvitationDelete != null) {
            id = R.id.OD;
            CircularImageView ivAvatar = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.HS0;
                TextView tvInvitationState = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvInvitationState != null) {
                    id = R.id.rU0;
                    TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvNickname != null) {
                        // Every child has been found at this point. A root of any class other than
                        // RelativeLayout still fails this cast with ClassCastException.
                        return new ItemDeviceShareListUnacceptedBinding((RelativeLayout) rootView, ibDeviceShareInvitationDelete, ivAvatar, tvInvitationState, tvNickname);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemDeviceShareListUnacceptedBinding(@NonNull RelativeLayout rootView, @NonNull Button ibDeviceShareInvitationDelete, @NonNull CircularImageView ivAvatar, @NonNull TextView tvInvitationState, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ibDeviceShareInvitationDelete = ibDeviceShareInvitationDelete;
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
