/*
 * Inflates layout R.layout.L0, or wraps a view that is already inflated, and holds its
 * LinearLayout root with twenty-two child views as typed final fields. Both inflate overloads end
 * in bind. bind resolves every child id one after another and passes the results to the private
 * constructor, so an instance exists only when all of those views were found. When any child is
 * absent, bind throws NullPointerException naming that id instead of returning a partial binding.
 * Callers read the views straight from the fields and use getRoot to place or return the root.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.CenterTextView;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.cloud.R;

/**
 * Implements ViewBinding, so code written against that interface can get the root through getRoot
 * without knowing this layout.
 */
public final class ClFragmentCloudMyBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Filled from the child with id R.id.g3, the first lookup in bind.
     */
    @NonNull
    public final LabelLayout buyMyCloudLabel;
    /**
     * From R.id.m4, cast to TextView.
     */
    @NonNull
    public final TextView cloudCameraNameText;
    /**
     * From R.id.n4, cast to ImageView.
     */
    @NonNull
    public final ImageView cloudCameraSnapImg;
    /**
     * From R.id.o4.
     */
    @NonNull
    public final TextView cloudDueDateText;
    /**
     * From R.id.y4.
     */
    @NonNull
    public final TextView cloudUploadVideoText;
    /**
     * From R.id.w5. A child of another class under that id fails the cast with ClassCastException.
     */
    @NonNull
    public final CenterTextView ctvUrl;
    /**
     * From R.id.o7.
     */
    @NonNull
    public final LabelLayout enterMyCloud;
    /**
     * From R.id.V7.
     */
    @NonNull
    public final TextView expireTimeText;
    /**
     * From R.id.C8, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout freeChargeBtn;
    /**
     * From R.id.D8.
     */
    @NonNull
    public final LinearLayout freeChargeLayout;
    /**
     * From R.id.ub.
     */
    @NonNull
    public final ImageView ivPopClose;
    /**
     * From R.id.Sc.
     */
    @NonNull
    public final LinearLayout llCloudExpireReminder;
    /**
     * From R.id.jf. This field and the next six come from jf, kf, lf, mf, nf, pf and qf in field
     * order.
     */
    @NonNull
    public final LabelLayout myCloudExplain;
    @NonNull
    public final LabelLayout myCloudMode;
    @NonNull
    public final LabelLayout myCloudPeopleStatistics;
    @NonNull
    public final LabelLayout myCloudSwitch;
    @NonNull
    public final LabelLayout myCloudVideoDownload;
    @NonNull
    public final LabelLayout myDeviceManager;
    @NonNull
    public final LabelLayout myOrderLabel;
    /**
     * From R.id.Yg.
     */
    @NonNull
    public final TextView popMessage;
    /**
     * From R.id.Zk.
     */
    @NonNull
    public final TextView serviceTimeText;
    /**
     * From R.id.Bm, the last lookup in bind.
     */
    @NonNull
    public final TextView switchhint;

    /**
     * Private, so bind is the only way to create an instance. Arguments are positional and nine of
     * them are LabelLayout, so swapping two of those in the call inside bind still compiles but
     * stores views in the wrong fields.
     */
    private ClFragmentCloudMyBinding(@NonNull LinearLayout rootView, @NonNull LabelLayout buyMyCloudLabel, @NonNull TextView cloudCameraNameText, @NonNull ImageView cloudCameraSnapImg, @NonNull TextView cloudDueDateText, @NonNull TextView cloudUploadVideoText, @NonNull CenterTextView ctvUrl, @NonNull LabelLayout enterMyCloud, @NonNull TextView expireTimeText, @NonNull LinearLayout freeChargeBtn, @NonNull LinearLayout freeChargeLayout, @NonNull ImageView ivPopClose, @NonNull LinearLayout llCloudExpireReminder, @NonNull LabelLayout myCloudExplain, @NonNull LabelLayout myCloudMode, @NonNull LabelLayout myCloudPeopleStatistics, @NonNull LabelLayout myCloudSwitch, @NonNull LabelLayout myCloudVideoDownload, @NonNull LabelLayout myDeviceManager, @NonNull LabelLayout myOrderLabel, @NonNull TextView popMessage, @NonNull TextView serviceTimeText, @NonNull TextView switchhint) {
        this.rootView = rootView;
        this.buyMyCloudLabel = buyMyCloudLabel;
        this.cloudCameraNameText = cloudCameraNameText;
        this.cloudCameraSnapImg = cloudCameraSnapImg;
        this.cloudDueDateText = cloudDueDateText;
        this.cloudUploadVideoText = cloudUploadVideoText;
        this.ctvUrl = ctvUrl;
        this.enterMyCloud = enterMyCloud;
        this.expireTimeText = expireTimeText;
        this.freeChargeBtn = freeChargeBtn;
        this.freeChargeLayout = freeChargeLayout;
        this.ivPopClose = ivPopClose;
        this.llCloudExpireReminder = llCloudExpireReminder;
        this.myCloudExplain = myCloudExplain;
        this.myCloudMode = myCloudMode;
        this.myCloudPeopleStatistics = myCloudPeopleStatistics;
        this.myCloudSwitch = myCloudSwitch;
        this.myCloudVideoDownload = myCloudVideoDownload;
        this.myDeviceManager = myDeviceManager;
        this.myOrderLabel = myOrderLabel;
        this.popMessage = popMessage;
        this.serviceTimeText = serviceTimeText;
        this.switchhint = switchhint;
    }

    /**
     * Returns the very view that bind received, typed as LinearLayout because bind cast it.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches for each child id in a fixed sequence, with each lookup nested inside the previous
     * success, so the first null skips straight to the throw at the end. Only when every lookup
     * succeeds is the root cast to LinearLayout and the constructor called. A root of another
     * class then throws ClassCastException rather than NullPointerException, and so does a child
     * found under the right id but of the wrong class.
     */
    @NonNull
    public static ClFragmentCloudMyBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so after a miss the exception names
        // that view. The lookup order therefore decides which missing view is reported when
        // several are absent.
        int id = R.id.g3;
        // findChildViewById returns null when no matching child is found, which is the only
        // condition each if tests.
        LabelLayout labelLayout = (LabelLayout) ViewBindings.findChildViewById(view, id);
        if (labelLayout != null) {
            id = R.id.m4;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.n4;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.o4;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.y4;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.w5;
                            CenterTextView centerTextView = (CenterTextView) ViewBindings.findChildViewById(view, id);
                            if (centerTextView != null) {
                                id = R.id.o7;
                                LabelLayout labelLayout2 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                if (labelLayout2 != null) {
                                    id = R.id.V7;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.C8;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = R.id.D8;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.ub;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView2 != null) {
                                                    id = R.id.Sc;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.jf;
                                                        LabelLayout labelLayout3 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                        if (labelLayout3 != null) {
                                                            id = R.id.kf;
                                                            LabelLayout labelLayout4 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                            if (labelLayout4 != null) {
                                                                id = R.id.lf;
                                                                LabelLayout labelLayout5 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                                if (labelLayout5 != null) {
                                                                    id = R.id.mf;
                                                                    LabelLayout labelLayout6 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (labelLayout6 != null) {
                                                                        id = R.id.nf;
                                                                        LabelLayout labelLayout7 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (labelLayout7 != null) {
                                                                            id = R.id.pf;
                                                                            LabelLayout labelLayout8 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (labelLayout8 != null) {
                                                                                id = R.id.qf;
                                                                                LabelLayout labelLayout9 = (LabelLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (labelLayout9 != null) {
                                                                                    id = R.id.Yg;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView5 != null) {
                                                                                        id = R.id.Zk;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView6 != null) {
                                                                                            id = R.id.Bm;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView7 != null) {
                                                                                                // The argument order here must line up with the
                                                                                                // constructor's parameters. The root cast happens
                                                                                                // only at this point, after all children were found.
                                                                                                return new ClFragmentCloudMyBinding((LinearLayout) view, labelLayout, textView, imageView, textView2, textView3, centerTextView, labelLayout2, textView4, linearLayout, linearLayout2, imageView2, linearLayout3, labelLayout3, labelLayout4, labelLayout5, labelLayout6, labelLayout7, labelLayout8, labelLayout9, textView5, textView6, textView7);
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
        // Reached only when a lookup returned null. It throws NullPointerException, so a caller
        // handling a missing view must catch that type. The message carries the full resource name
        // of id in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so layout attributes on the root of R.layout.L0 have nothing to
     * resolve against, and the root is left unattached.
     */
    @NonNull
    public static ClFragmentCloudMyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is passed to the inflater only as the source of layout params, always with
     * attachToRoot false, so inflate returns the layout's own root rather than the parent.
     */
    @NonNull
    public static ClFragmentCloudMyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.L0, viewGroup, false);
        // addView is called on viewGroup, so attachToParent true with a null viewGroup throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // If the layout lacks a required child, the exception from bind propagates. When
        // attachToParent was true, the view has already been added to viewGroup by then.
        return bind(inflate);
    }
}
