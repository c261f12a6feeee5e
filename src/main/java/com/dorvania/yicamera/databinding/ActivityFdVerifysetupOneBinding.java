/*
 * Gives typed access to the activity_fd_verifysetup_one layout, whose root must be a
 * ConstraintLayout holding a Button, a CardView, an ImageView and two TextViews, all required.
 * inflate inflates that layout and passes the root to bind. bind looks the five ids up in a fixed
 * order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdVerifysetupOneBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, unlike the RelativeLayout roots of the tutorial
     * bindings, because bind casts the given view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnVerifySetup;

    @NonNull
    public final CardView cardVerifySetup;

    @NonNull
    public final ImageView imgFdVerifysetup;

    @NonNull
    public final TextView txtVerifySetupdesc;

    @NonNull
    public final TextView txtVerifySetuptitle;

    /**
     * Private so that every instance has passed all five lookups in bind.
     */
    private ActivityFdVerifysetupOneBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnVerifySetup, @NonNull CardView cardVerifySetup,
            @NonNull ImageView imgFdVerifysetup, @NonNull TextView txtVerifySetupdesc,
            @NonNull TextView txtVerifySetuptitle) {
        this.rootView = rootView;
        this.btnVerifySetup = btnVerifySetup;
        this.cardVerifySetup = cardVerifySetup;
        this.imgFdVerifysetup = imgFdVerifysetup;
        this.txtVerifySetupdesc = txtVerifySetupdesc;
        this.txtVerifySetuptitle = txtVerifySetuptitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFdVerifysetupOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root gets no layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFdVerifysetupOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the view; when attachToParent is true,
        // addView below does it, and either way bind gets the same root.
        View root = inflater.inflate(R.layout.activity_fd_verifysetup_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFdVerifysetupOneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run btn_verify_setup, card_verify_setup, img_fd_verifysetup,
        // txt_verify_setupdesc, txt_verify_setuptitle; e.g. with the first three found and
        // txt_verify_setupdesc missing, id ends as R.id.txt_verify_setupdesc and
        // txt_verify_setuptitle is never checked.
        missingId: {
            id = R.id.btn_verify_setup;
            Button btnVerifySetup = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifySetup == null) {
                break missingId;
            }

            id = R.id.card_verify_setup;
            CardView cardVerifySetup = ViewBindings.findChildViewById(rootView, id);
            if (cardVerifySetup == null) {
                break missingId;
            }

            id = R.id.img_fd_verifysetup;
            ImageView imgFdVerifysetup = ViewBindings.findChildViewById(rootView, id);
            if (imgFdVerifysetup == null) {
                break missingId;
            }

            id = R.id.txt_verify_setupdesc;
            TextView txtVerifySetupdesc = ViewBindings.findChildViewById(rootView, id);
            if (txtVerifySetupdesc == null) {
                break missingId;
            }

            id = R.id.txt_verify_setuptitle;
            TextView txtVerifySetuptitle = ViewBindings.findChildViewById(rootView, id);
            if (txtVerifySetuptitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five views are found; a root of
            // another type fails here with ClassCastException rather than a missing-view message.
            return new ActivityFdVerifysetupOneBinding((ConstraintLayout) rootView, btnVerifySetup,
                    cardVerifySetup, imgFdVerifysetup, txtVerifySetupdesc, txtVerifySetuptitle);
        }
        // Reached only after a break; getResourceName maps the numeric id to its resource name so
        // the exception names the view instead of giving a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
