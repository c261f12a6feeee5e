/*
 * Binds layout R.layout.i5, whose root is a RelativeLayout, to nine typed child views, two of them
 * of type LabelLayout from the com.syvolin.base.view package. Either inflate method inflates the
 * layout and passes its root to bind, which can also be used on a root inflated elsewhere. bind
 * looks up each view in a fixed order and returns a binding only when every lookup finds a view;
 * otherwise it throws with the resource name of the first missing id. btnNext uses R.id.g9, the
 * same id the other disarm bindings and ActivityPmCamerasetupBinding use.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;
import com.syvolin.base.view.LabelLayout;

public final class ActivityPmDisarmPasscodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so another root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivDisarmPasscodeRequire;

  @NonNull
  public final ImageView ivDisarmPasscodeSwipe;

  @NonNull
  public final LabelLayout llDisarmPasscodeBiometrics;

  @NonNull
  public final LinearLayout llDisarmPasscodeRequire;

  @NonNull
  public final LabelLayout llDisarmPasscodeReset;

  @NonNull
  public final LinearLayout llDisarmPasscodeSwipe;

  @NonNull
  public final ScrollView slContent;

  /**
   * Private and called only from bind, after every lookup returned a non-null view.
   */
  private ActivityPmDisarmPasscodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressButton btnNext, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivDisarmPasscodeRequire, @NonNull ImageView ivDisarmPasscodeSwipe,
      @NonNull LabelLayout llDisarmPasscodeBiometrics,
      @NonNull LinearLayout llDisarmPasscodeRequire, @NonNull LabelLayout llDisarmPasscodeReset,
      @NonNull LinearLayout llDisarmPasscodeSwipe, @NonNull ScrollView slContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flBottom = flBottom;
    this.ivDisarmPasscodeRequire = ivDisarmPasscodeRequire;
    this.ivDisarmPasscodeSwipe = ivDisarmPasscodeSwipe;
    this.llDisarmPasscodeBiometrics = llDisarmPasscodeBiometrics;
    this.llDisarmPasscodeRequire = llDisarmPasscodeRequire;
    this.llDisarmPasscodeReset = llDisarmPasscodeReset;
    this.llDisarmPasscodeSwipe = llDisarmPasscodeSwipe;
    this.slContent = slContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmDisarmPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmDisarmPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.i5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmDisarmPasscodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if btnNext and flBottom are found but R.id.MF is missing, id holds R.id.MF when
      // the block is left, the six later lookups never run, and the message names R.id.MF.
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gq;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.MF;
      ImageView ivDisarmPasscodeRequire = ViewBindings.findChildViewById(rootView, id);
      if (ivDisarmPasscodeRequire == null) {
        break missingId;
      }

      id = R.id.NF;
      ImageView ivDisarmPasscodeSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivDisarmPasscodeSwipe == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the declared type, so if the view with R.id.aT
      // is not a LabelLayout this assignment throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.aT;
      LabelLayout llDisarmPasscodeBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmPasscodeBiometrics == null) {
        break missingId;
      }

      // The two ImageViews and the two LinearLayouts are told apart only by id, so swapping
      // R.id.MF with R.id.NF, or R.id.bT with R.id.dT, would bind the wrong view with no error.
      id = R.id.bT;
      LinearLayout llDisarmPasscodeRequire = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmPasscodeRequire == null) {
        break missingId;
      }

      id = R.id.cT;
      LabelLayout llDisarmPasscodeReset = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmPasscodeReset == null) {
        break missingId;
      }

      id = R.id.dT;
      LinearLayout llDisarmPasscodeSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmPasscodeSwipe == null) {
        break missingId;
      }

      id = R.id.SA0;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the order of the checks above decides which
      // id is reported when several are missing.
      return new ActivityPmDisarmPasscodeBinding((RelativeLayout) rootView, btnNext, flBottom,
          ivDisarmPasscodeRequire, ivDisarmPasscodeSwipe, llDisarmPasscodeBiometrics,
          llDisarmPasscodeRequire, llDisarmPasscodeReset, llDisarmPasscodeSwipe, slContent);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
