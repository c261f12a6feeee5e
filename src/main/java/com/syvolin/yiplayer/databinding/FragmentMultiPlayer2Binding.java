/*
 * Binds the required child views of one inflated layout to typed, final fields so callers can
 * reach them without repeated lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * view in a fixed order and wraps the two included sub-layouts in their own binding classes. It
 * builds the object only if every lookup succeeds; otherwise it throws, naming the first id it
 * could not find. The object keeps no state beyond these references and the root returned by
 * getRoot.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once.
 */
public final class FragmentMultiPlayer2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the given
   * view to RelativeLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPincode;

  @NonNull
  public final FrameLayout fragmentContainer1;

  @NonNull
  public final FrameLayout fragmentContainer2;

  @NonNull
  public final FrameLayout fragmentContainer3;

  @NonNull
  public final FrameLayout fragmentContainer4;

  /**
   * Holds a nested binding for an included layout rather than a View; that layout's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutLiveLimitBuyBinding liveLimitBuy;

  /**
   * Also a nested binding, built by LayoutLiveTimerBinding.bind from the view found under its
   * include id.
   */
  @NonNull
  public final LayoutLiveTimerBinding liveTimer;

  @NonNull
  public final LinearLayout llContainer1;

  @NonNull
  public final LinearLayout llContainer2;

  @NonNull
  public final LinearLayout llPlayerContainer;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final ImageView proSecurityUpsellImageView;

  @NonNull
  public final LinearLayout proSecurityUpsellLayout;

  @NonNull
  public final TextView proSecurityUpsellTitle;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView upsellCloseIcon;

  private FragmentMultiPlayer2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flPincode, @NonNull FrameLayout fragmentContainer1,
      @NonNull FrameLayout fragmentContainer2, @NonNull FrameLayout fragmentContainer3,
      @NonNull FrameLayout fragmentContainer4, @NonNull LayoutLiveLimitBuyBinding liveLimitBuy,
      @NonNull LayoutLiveTimerBinding liveTimer, @NonNull LinearLayout llContainer1,
      @NonNull LinearLayout llContainer2, @NonNull LinearLayout llPlayerContainer,
      @NonNull LinearLayout llUnlock, @NonNull ImageView proSecurityUpsellImageView,
      @NonNull LinearLayout proSecurityUpsellLayout, @NonNull TextView proSecurityUpsellTitle,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvActivate, @NonNull TextView tvTip,
      @NonNull ImageView upsellCloseIcon) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.flBack = flBack;
    this.flContainer = flContainer;
    this.flPincode = flPincode;
    this.fragmentContainer1 = fragmentContainer1;
    this.fragmentContainer2 = fragmentContainer2;
    this.fragmentContainer3 = fragmentContainer3;
    this.fragmentContainer4 = fragmentContainer4;
    this.liveLimitBuy = liveLimitBuy;
    this.liveTimer = liveTimer;
    this.llContainer1 = llContainer1;
    this.llContainer2 = llContainer2;
    this.llPlayerContainer = llPlayerContainer;
    this.llUnlock = llUnlock;
    this.proSecurityUpsellImageView = proSecurityUpsellImageView;
    this.proSecurityUpsellLayout = proSecurityUpsellLayout;
    this.proSecurityUpsellTitle = proSecurityUpsellTitle;
    this.rlEmpty = rlEmpty;
    this.tvActivate = tvActivate;
    this.tvTip = tvTip;
    this.upsellCloseIcon = upsellCloseIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.O3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiPlayer2Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit: any failed check jumps past the return to the error
    // code below.
    missingId: {
      id = R.id.e3;
      // findChildViewById searches below rootView; the generic result is cast to the variable's
      // type, so a view of another class under this id fails with a ClassCastException rather than
      // returning null.
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.h3;
      // Example: if the first button is found but this one is absent, id holds R.id.h3 at the
      // break, every later lookup is skipped, and the exception names that id's resource.
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.n9;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.D9;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.O9;
      FrameLayout flPincode = ViewBindings.findChildViewById(rootView, id);
      if (flPincode == null) {
        break missingId;
      }

      id = R.id.oa;
      FrameLayout fragmentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.pa;
      FrameLayout fragmentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer2 == null) {
        break missingId;
      }

      id = R.id.qa;
      FrameLayout fragmentContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer3 == null) {
        break missingId;
      }

      id = R.id.ra;
      FrameLayout fragmentContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer4 == null) {
        break missingId;
      }

      id = R.id.nh;
      // Found as a plain View because it is the root of an included layout; this check guards only
      // the include itself.
      View liveLimitBuy = ViewBindings.findChildViewById(rootView, id);
      if (liveLimitBuy == null) {
        break missingId;
      }
      // Wraps the included root in its own binding class; checking the views inside the include is
      // left to that class.
      LayoutLiveLimitBuyBinding binding_liveLimitBuy = LayoutLiveLimitBuyBinding.bind(liveLimitBuy);

      id = R.id.oh;
      View liveTimer = ViewBindings.findChildViewById(rootView, id);
      if (liveTimer == null) {
        break missingId;
      }
      LayoutLiveTimerBinding binding_liveTimer = LayoutLiveTimerBinding.bind(liveTimer);

      id = R.id.fi;
      LinearLayout llContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer1 == null) {
        break missingId;
      }

      id = R.id.gi;
      LinearLayout llContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer2 == null) {
        break missingId;
      }

      id = R.id.dj;
      LinearLayout llPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerContainer == null) {
        break missingId;
      }

      id = R.id.Xj;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.vo;
      ImageView proSecurityUpsellImageView = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellImageView == null) {
        break missingId;
      }

      id = R.id.wo;
      LinearLayout proSecurityUpsellLayout = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellLayout == null) {
        break missingId;
      }

      id = R.id.xo;
      TextView proSecurityUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellTitle == null) {
        break missingId;
      }

      id = R.id.vq;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.Ox;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.ID;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.aG;
      ImageView upsellCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (upsellCloseIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no partially filled binding can be
      // returned.
      return new FragmentMultiPlayer2Binding((RelativeLayout) rootView, btnNegative, btnPositive,
          flBack, flContainer, flPincode, fragmentContainer1, fragmentContainer2, fragmentContainer3,
          fragmentContainer4, binding_liveLimitBuy, binding_liveTimer, llContainer1, llContainer2,
          llPlayerContainer, llUnlock, proSecurityUpsellImageView, proSecurityUpsellLayout,
          proSecurityUpsellTitle, rlEmpty, tvActivate, tvTip, upsellCloseIcon);
    }
    // Turns the numeric id left by the failed check into its resource name, in package:type/entry
    // form, so the message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that resource name, and the
    // method never returns normally on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
