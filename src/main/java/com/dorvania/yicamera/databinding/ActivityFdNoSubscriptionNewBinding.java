/*
 * Binds the views of layout R.layout.C3: a ConstraintLayout root with a CardView, two
 * AppCompatImageView views, a LinearLayout, a RelativeLayout and four AppCompatTextView views
 * found beneath it. Either inflate overload builds the tree and passes it to bind. bind checks the
 * nine ids one by one and constructs the binding only after every lookup succeeds; the first
 * failed lookup ends the search and becomes the error. Each public field is final and set once in
 * the private constructor, so the nine view references stay fixed for the binding's lifetime.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdNoSubscriptionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlanRequired;

  @NonNull
  public final AppCompatImageView imgFD;

  @NonNull
  public final AppCompatImageView imgFDGradient;

  @NonNull
  public final LinearLayout rlCardContainer;

  @NonNull
  public final RelativeLayout rlImageContainer;

  @NonNull
  public final AppCompatTextView txtBackToHome;

  @NonNull
  public final AppCompatTextView txtLearnMore;

  @NonNull
  public final AppCompatTextView txtPlanRequiredDesc;

  @NonNull
  public final AppCompatTextView txtPlanRequiredLabel;

  private ActivityFdNoSubscriptionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPlanRequired, @NonNull AppCompatImageView imgFD,
      @NonNull AppCompatImageView imgFDGradient, @NonNull LinearLayout rlCardContainer,
      @NonNull RelativeLayout rlImageContainer, @NonNull AppCompatTextView txtBackToHome,
      @NonNull AppCompatTextView txtLearnMore, @NonNull AppCompatTextView txtPlanRequiredDesc,
      @NonNull AppCompatTextView txtPlanRequiredLabel) {
    this.rootView = rootView;
    this.cardPlanRequired = cardPlanRequired;
    this.imgFD = imgFD;
    this.imgFDGradient = imgFDGradient;
    this.rlCardContainer = rlCardContainer;
    this.rlImageContainer = rlImageContainer;
    this.txtBackToHome = txtBackToHome;
    this.txtLearnMore = txtLearnMore;
    this.txtPlanRequiredDesc = txtPlanRequiredDesc;
    this.txtPlanRequiredLabel = txtPlanRequiredLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdNoSubscriptionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the root then has no container to
    // resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdNoSubscriptionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when requested, is a separate addView so that bind
    // still receives the layout's own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.C3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdNoSubscriptionNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Cc;
      CardView cardPlanRequired = ViewBindings.findChildViewById(rootView, id);
      if (cardPlanRequired == null) {
        break missingId;
      }

      // nx and the later ids are searched only beneath rootView, so sharing nx with the image view
      // of another layout does not affect this lookup.
      id = R.id.nx;
      AppCompatImageView imgFD = ViewBindings.findChildViewById(rootView, id);
      if (imgFD == null) {
        break missingId;
      }

      id = R.id.ox;
      AppCompatImageView imgFDGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgFDGradient == null) {
        break missingId;
      }

      id = R.id.bj0;
      LinearLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContainer == null) {
        break missingId;
      }

      id = R.id.Rj0;
      RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.B71;
      AppCompatTextView txtBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (txtBackToHome == null) {
        break missingId;
      }

      id = R.id.P71;
      AppCompatTextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.T71;
      AppCompatTextView txtPlanRequiredDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanRequiredDesc == null) {
        break missingId;
      }

      id = R.id.U71;
      AppCompatTextView txtPlanRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanRequiredLabel == null) {
        break missingId;
      }

      // The nine views are passed in the constructor's parameter order. The root cast throws
      // ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityFdNoSubscriptionNewBinding((ConstraintLayout) rootView, cardPlanRequired,
          imgFD, imgFDGradient, rlCardContainer, rlImageContainer, txtBackToHome, txtLearnMore,
          txtPlanRequiredDesc, txtPlanRequiredLabel);
    }
    // Reached only by a break, so id is the first missing one. With Cc present but T71 and U71
    // both absent, seven lookups succeed and T71 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
