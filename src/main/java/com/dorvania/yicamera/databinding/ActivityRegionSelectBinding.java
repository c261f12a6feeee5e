/*
 * Holds typed references to the views of layout R.layout.O5, whose root is a RelativeLayout. These
 * are a QuickIndexBar, four image views, a linear layout, a plain view, two text views, and an
 * included sub-layout wrapped in its own LoginAreaSelectPopupwindowBinding. bind walks the ids in
 * a fixed order and wraps the sub-layout as soon as its container view is found, then goes on to
 * the two text views. The root is stored twice: getRoot returns the private rootLayout field, and
 * the public rootView field refers to the same object. The constructor runs only once every lookup
 * has succeeded.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.QuickIndexBar;

public final class ActivityRegionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final QuickIndexBar bar;

  /**
   * Typed as a plain View, so whatever view class sits under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView ivAreaSelectBackground;

  @NonNull
  public final ImageView ivAreaSelectMapIcon;

  @NonNull
  public final ImageView ivDeploy;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAreaSelect;

  /**
   * This is a nested binding rather than a view; the included sub-layout's views are reached
   * through it.
   */
  @NonNull
  public final LoginAreaSelectPopupwindowBinding llList;

  /**
   * The same RelativeLayout that getRoot returns, made available as a public field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAreaSelectContinue;

  @NonNull
  public final TextView tvCurrentSelectArea;

  private ActivityRegionSelectBinding(@NonNull RelativeLayout rootLayout,
      @NonNull QuickIndexBar bar, @NonNull View horizontalLine,
      @NonNull ImageView ivAreaSelectBackground, @NonNull ImageView ivAreaSelectMapIcon,
      @NonNull ImageView ivDeploy, @NonNull ImageView ivLogo, @NonNull LinearLayout llAreaSelect,
      @NonNull LoginAreaSelectPopupwindowBinding llList, @NonNull RelativeLayout rootView,
      @NonNull TextView tvAreaSelectContinue, @NonNull TextView tvCurrentSelectArea) {
    this.rootLayout = rootLayout;
    this.bar = bar;
    this.horizontalLine = horizontalLine;
    this.ivAreaSelectBackground = ivAreaSelectBackground;
    this.ivAreaSelectMapIcon = ivAreaSelectMapIcon;
    this.ivDeploy = ivDeploy;
    this.ivLogo = ivLogo;
    this.llAreaSelect = llAreaSelect;
    this.llList = llList;
    this.rootView = rootView;
    this.tvAreaSelectContinue = tvAreaSelectContinue;
    this.tvCurrentSelectArea = tvCurrentSelectArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout's own root. Attaching happens
    // after inflation, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.O5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // The nine view lookups and the nested bind below share this block. A null from any of them
    // leaves id naming that view for the message after the block.
    missingId: {
      id = R.id.r5;
      QuickIndexBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.Zu;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.DD;
      ImageView ivAreaSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaSelectBackground == null) {
        break missingId;
      }

      id = R.id.ED;
      ImageView ivAreaSelectMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaSelectMapIcon == null) {
        break missingId;
      }

      id = R.id.AF;
      ImageView ivDeploy = ViewBindings.findChildViewById(rootView, id);
      if (ivDeploy == null) {
        break missingId;
      }

      id = R.id.mH;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iQ;
      LinearLayout llAreaSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAreaSelect == null) {
        break missingId;
      }

      id = R.id.f10;
      // The sub-layout's container is found as a plain View and handed to the nested binding's
      // bind before the remaining lookups run. If the container is absent, the error names
      // R.id.f10.
      View llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }
      LoginAreaSelectPopupwindowBinding binding_llList = LoginAreaSelectPopupwindowBinding.bind(llList);

      // Cast here to fill the public rootView field. If the root is not a RelativeLayout, this
      // throws ClassCastException before the last two lookups are tried.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tL0;
      TextView tvAreaSelectContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaSelectContinue == null) {
        break missingId;
      }

      id = R.id.wP0;
      TextView tvCurrentSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelectArea == null) {
        break missingId;
      }

      // The root goes in twice, as the first argument (rootLayout) and the tenth (rootView). The
      // order must match the constructor's parameter list.
      return new ActivityRegionSelectBinding((RelativeLayout) rootView, bar, horizontalLine,
          ivAreaSelectBackground, ivAreaSelectMapIcon, ivDeploy, ivLogo, llAreaSelect,
          binding_llList, root, tvAreaSelectContinue, tvCurrentSelectArea);
    }
    // For example, if only tvCurrentSelectArea is missing, id was last set to R.id.wP0 and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
