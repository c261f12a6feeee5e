/*
 * Binds the alert message list item, whose ConstraintLayout root holds 25 required children: image
 * views, text views, frames, a nested ConstraintLayout and a plain View. bind looks each child up
 * in a fixed order, one nested null check per ID, and only when all 25 are found passes them with
 * the root to the private constructor. The inflate methods create the layout and delegate to bind,
 * so every instance is built by bind, and its final fields are set once there. The IDs ur, h70,
 * i70, l70 and M01 are also read by ItemAlertBvaBinding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.RoundImageView2;

public final class ItemAlertMessageBinding implements ViewBinding {
    /**
     * Typed as plain View, so whatever class the layout uses for ID M5 is accepted without a cast.
     */
    @NonNull
    public final View bgDailySummary;
    @NonNull
    public final ConstraintLayout clDailySummary;
    /**
     * Not looked up by ID: bind passes the root view here as well, so clLayout and rootView are
     * the same object and getRoot returns it too.
     */
    @NonNull
    public final ConstraintLayout clLayout;
    @NonNull
    public final FrameLayout flCallStatus;
    @NonNull
    public final FrameLayout flFace;
    /**
     * Filled from ID ur, the same ID ItemAlertBvaBinding reads into its own flType field, so both
     * layouts must keep a FrameLayout under that ID.
     */
    @NonNull
    public final FrameLayout flType;
    @NonNull
    public final ImageView ivAI;
    @NonNull
    public final ImageView ivAiRiskFeedBack;
    @NonNull
    public final ImageView ivAiRiskLevel;
    @NonNull
    public final ImageView ivAlertCloud;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivBirdAI;
    @NonNull
    public final ImageView ivFaces;
    @NonNull
    public final ImageView ivTxAlertFankui;
    @NonNull
    public final LinearLayout llDesc;
    @NonNull
    public final ImageView messageImageChoose;
    /**
     * Uses the RoundImageView2 type, so the view with ID h70 must be that class or a subclass,
     * while ItemAlertBvaBinding reads the same ID as a plain ImageView.
     */
    @NonNull
    public final RoundImageView2 messageItemAlertImg;
    @NonNull
    public final TextView messageItemSmg;
    @NonNull
    public final TextView messageItemTime;
    @NonNull
    public final TextView messageNickname;
    @NonNull
    public final ImageView messageTypeAlertImg;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCallStatus;
    @NonNull
    public final TextView tvDailyContent;
    @NonNull
    public final TextView tvDailyDesc;
    @NonNull
    public final TextView tvDesc;
    /**
     * Filled from M01, the last ID bind checks, so it is set only when all 24 earlier lookups have
     * succeeded.
     */
    @NonNull
    public final TextView tvTimeTitle;

    /**
     * Parameters follow bind's lookup order, except that the root comes first and appears again
     * fourth as clLayout. There are ten ImageView and eight TextView parameters, many adjacent, so
     * a swapped argument still compiles and only shows as the wrong view in a field.
     */
    private ItemAlertMessageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView9, @NonNull RoundImageView2 roundImageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView10, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = constraintLayout;
        this.bgDailySummary = view;
        this.clDailySummary = constraintLayout2;
        this.clLayout = constraintLayout3;
        this.flCallStatus = frameLayout;
        this.flFace = frameLayout2;
        this.flType = frameLayout3;
        this.ivAI = imageView;
        this.ivAiRiskFeedBack = imageView2;
        this.ivAiRiskLevel = imageView3;
        this.ivAlertCloud = imageView4;
        this.ivArrow = imageView5;
        this.ivBirdAI = imageView6;
        this.ivFaces = imageView7;
        this.ivTxAlertFankui = imageView8;
        this.llDesc = linearLayout;
        this.messageImageChoose = imageView9;
        this.messageItemAlertImg = roundImageView2;
        this.messageItemSmg = textView;
        this.messageItemTime = textView2;
        this.messageNickname = textView3;
        this.messageTypeAlertImg = imageView10;
        this.tvCallStatus = textView4;
        this.tvDailyContent = textView5;
        this.tvDailyDesc = textView6;
        this.tvDesc = textView7;
        this.tvTimeTitle = textView8;
    }

    /**
     * Returns a new binding on each call with nothing cached, so binding the same view twice gives
     * two objects holding the same child references.
     */
    @NonNull
    public static ItemAlertMessageBinding bind(@NonNull View view) {
        // id is set to each ID just before its lookup, so the exception at the end reports the
        // first view found missing, in this order. For example, with M5 and Qd present but kq
        // absent, the message names kq even if later views are also missing.
        int id = R.id.M5;
        // ViewBindings.findChildViewById searches only inside view's children, in child order, and
        // returns the first match, so with duplicate IDs the earliest child subtree wins; if view
        // is not a ViewGroup at all, this first lookup returns null and the exception names M5.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.M5);
        if (findChildViewById != null) {
            id = R.id.Qd;
            // The nested ConstraintLayout for clDailySummary can sit at any depth, since each
            // child's whole subtree is searched.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Qd);
            if (constraintLayout != null) {
                // The root is cast here, after M5 and Qd are found; a root that is not a
                // ConstraintLayout throws ClassCastException at this point, before any later view
                // is checked.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                id = R.id.kq;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.kq);
                if (frameLayout != null) {
                    id = R.id.Kq;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.Kq);
                    if (frameLayout2 != null) {
                        id = R.id.ur;
                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ur);
                        if (frameLayout3 != null) {
                            id = R.id.LC;
                            // IDs LC, bD, cD, mD, GD, gE, fG and FK feed ivAI through
                            // ivTxAlertFankui, one each in field order, per the constructor call
                            // below.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.LC);
                            if (imageView != null) {
                                id = R.id.bD;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.bD);
                                if (imageView2 != null) {
                                    id = R.id.cD;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.cD);
                                    if (imageView3 != null) {
                                        id = R.id.mD;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.mD);
                                        if (imageView4 != null) {
                                            id = R.id.GD;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.GD);
                                            if (imageView5 != null) {
                                                id = R.id.gE;
                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.gE);
                                                if (imageView6 != null) {
                                                    id = R.id.fG;
                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.fG);
                                                    if (imageView7 != null) {
                                                        id = R.id.FK;
                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.FK);
                                                        if (imageView8 != null) {
                                                            id = R.id.MS;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.MS);
                                                            if (linearLayout != null) {
                                                                id = R.id.g70;
                                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.g70);
                                                                if (imageView9 != null) {
                                                                    id = R.id.h70;
                                                                    // The view with ID h70 must be a RoundImageView2; a
                                                                    // plain ImageView with that ID is found, then fails
                                                                    // at this cast with ClassCastException instead of
                                                                    // the missing-view exception.
                                                                    RoundImageView2 roundImageView2 = (RoundImageView2) ViewBindings.findChildViewById(view, R.id.h70);
                                                                    if (roundImageView2 != null) {
                                                                        id = R.id.i70;
                                                                        // IDs i70, j70 and k70 become messageItemSmg,
                                                                        // messageItemTime and messageNickname in that order.
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.i70);
                                                                        if (textView != null) {
                                                                            id = R.id.j70;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.j70);
                                                                            if (textView2 != null) {
                                                                                id = R.id.k70;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.k70);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.l70;
                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.l70);
                                                                                    if (imageView10 != null) {
                                                                                        id = R.id.HM0;
                                                                                        // HM0, CP0, DP0 and OP0 map to tvCallStatus,
                                                                                        // tvDailyContent, tvDailyDesc and tvDesc; M01 below
                                                                                        // maps to tvTimeTitle.
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.HM0);
                                                                                        if (textView4 != null) {
                                                                                            id = R.id.CP0;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.CP0);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.DP0;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.DP0);
                                                                                                if (textView6 != null) {
                                                                                                    id = R.id.OP0;
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.OP0);
                                                                                                    if (textView7 != null) {
                                                                                                        id = R.id.M01;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.M01);
                                                                                                        if (textView8 != null) {
                                                                                                            // Here constraintLayout2 is the root view, passed
                                                                                                            // both as rootView and as clLayout, and
                                                                                                            // constraintLayout is the nested Qd view that
                                                                                                            // becomes clDailySummary; these local names do not
                                                                                                            // line up with the constructor's parameter names.
                                                                                                            return new ItemAlertMessageBinding(constraintLayout2, findChildViewById, constraintLayout, constraintLayout2, frameLayout, frameLayout2, frameLayout3, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, linearLayout, imageView9, roundImageView2, textView, textView2, textView3, imageView10, textView4, textView5, textView6, textView7, textView8);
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
        }
        // Reached only when some lookup returned null. The message carries the resource name for id
        // rather than the raw integer, so the name must exist in the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAlertMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root gets no parent layout params and is returned detached from
        // any hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemAlertMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps inflate returning the layout root instead of the parent, while passing
        // viewGroup still gives the root layout params for that parent type.
        View inflate = layoutInflater.inflate(R.layout.Nl, viewGroup, false);
        if (attachToParent) {
            // Requires viewGroup to be non-null when attachToParent is true; the single-argument
            // inflate never reaches this because it passes false.
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws while the new view is already in
        // the parent.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as clLayout.
        return this.rootView;
    }
}
