/*
 * Inflates or wraps the layout R.layout.Ol and keeps typed references to its ConstraintLayout root
 * and eight views inside it, so callers can fill in a row's texts and images without looking views
 * up themselves. Both inflate overloads end in bind. bind looks up each view by id in a fixed
 * order and builds the binding only after every lookup has succeeded. If any lookup returns null,
 * bind throws NullPointerException naming that id. A layout change that drops or renames one of
 * these ids therefore fails as soon as bind runs, not later when the field is used.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAlertMimoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view as rootView, because bind fills it by casting the root instead of
     * looking it up by id.
     */
    @NonNull
    public final ConstraintLayout clLayout;

    @NonNull
    public final FrameLayout flType;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView messageImageChoose;

    @NonNull
    public final TextView messageItemSmg;

    @NonNull
    public final TextView messageItemTime;

    @NonNull
    public final TextView messageNickname;

    @NonNull
    public final ImageView messageTypeAlertImg;

    @NonNull
    public final TextView tvTimeTitle;

    private ItemAlertMimoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLayout,
            @NonNull FrameLayout flType, @NonNull ImageView ivExpand, @NonNull ImageView messageImageChoose,
            @NonNull TextView messageItemSmg, @NonNull TextView messageItemTime, @NonNull TextView messageNickname,
            @NonNull ImageView messageTypeAlertImg, @NonNull TextView tvTimeTitle) {
        this.rootView = rootView;
        this.clLayout = clLayout;
        this.flType = flType;
        this.ivExpand = ivExpand;
        this.messageImageChoose = messageImageChoose;
        this.messageItemSmg = messageItemSmg;
        this.messageItemTime = messageItemTime;
        this.messageNickname = messageNickname;
        this.messageTypeAlertImg = messageTypeAlertImg;
        this.tvTimeTitle = tvTimeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlertMimoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlertMimoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, and false keeps the
        // inflater from attaching, so the returned view is the layout's own root; attaching is
        // done by hand below. When attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.Ol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlertMimoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The labeled block holds the success path. Each null lookup breaks out with id still set
        // to the id just tried, so control skips the return and reaches the throw. For example, if
        // R.id.ur is found but R.id.bG is not, id is R.id.bG when the block exits, and the lookups
        // after it never run.
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException, before any
            // view is looked up.
            ConstraintLayout clLayout = (ConstraintLayout) rootView;

            id = R.id.ur;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment; a view with this id but of another class throws ClassCastException
            // instead of breaking out.
            FrameLayout flType = ViewBindings.findChildViewById(rootView, id);
            if (flType == null) {
                break missingId;
            }

            id = R.id.bG;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.g70;
            ImageView messageImageChoose = ViewBindings.findChildViewById(rootView, id);
            if (messageImageChoose == null) {
                break missingId;
            }

            id = R.id.i70;
            TextView messageItemSmg = ViewBindings.findChildViewById(rootView, id);
            if (messageItemSmg == null) {
                break missingId;
            }

            id = R.id.j70;
            TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
            if (messageItemTime == null) {
                break missingId;
            }

            id = R.id.k70;
            TextView messageNickname = ViewBindings.findChildViewById(rootView, id);
            if (messageNickname == null) {
                break missingId;
            }

            id = R.id.l70;
            ImageView messageTypeAlertImg = ViewBindings.findChildViewById(rootView, id);
            if (messageTypeAlertImg == null) {
                break missingId;
            }

            id = R.id.M01;
            TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTitle == null) {
                break missingId;
            }

            return new ItemAlertMimoBinding((ConstraintLayout) rootView, clLayout, flType, ivExpand,
                    messageImageChoose, messageItemSmg, messageItemTime, messageNickname, messageTypeAlertImg, tvTimeTitle
                    );
        }
        // getResourceName gives the full "package:type/entry" name of the failed id, which makes
        // the message readable; it throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
