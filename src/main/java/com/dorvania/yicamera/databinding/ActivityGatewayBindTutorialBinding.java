/*
 * Binds layout R.layout.Q3: a ConstraintLayout root with a Button, a Guideline, two ImageViews, a
 * LinearLayout, a TextView and a ViewPager. bind checks seven ids in declaration order and stops
 * at the first one it cannot find. Because the constructor is private and reached only after every
 * check, a returned binding always has every field set. inflate only builds the tree and hands it
 * to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;

public final class ActivityGatewayBindTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * A Guideline is still a View found by id like the rest, so leaving it out of the layout makes
   * bind fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivW10Guide;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final TextView tvW10Guide;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityGatewayBindTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Guideline guideline1, @NonNull ImageView ivConnect,
      @NonNull ImageView ivW10Guide, @NonNull LinearLayout llConnect,
      @NonNull TextView tvW10Guide, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guideline1 = guideline1;
    this.ivConnect = ivConnect;
    this.ivW10Guide = ivW10Guide;
    this.llConnect = llConnect;
    this.tvW10Guide = tvW10Guide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayBindTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayBindTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so parent, if given, only shapes the
    // root's layout params. Attaching happens in the explicit addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.Q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayBindTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.Ca is also the btnNext id in the other gateway bindings of this package; each lookup
      // is confined to the rootView passed in.
      id = R.id.Ca;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ru;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.qF;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ZK;
      ImageView ivW10Guide = ViewBindings.findChildViewById(rootView, id);
      if (ivW10Guide == null) {
        break missingId;
      }

      id = R.id.hS;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.g31;
      TextView tvW10Guide = ViewBindings.findChildViewById(rootView, id);
      if (tvW10Guide == null) {
        break missingId;
      }

      // Last lookup. If only the ViewPager is missing, all six earlier views were found, but the
      // error still names R.id.wa1 alone.
      id = R.id.wa1;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGatewayBindTutorialBinding((ConstraintLayout) rootView, btnNext,
          guideline1, ivConnect, ivW10Guide, llConnect, tvW10Guide, viewPager);
    }
    // Reached only through a break; getResourceName converts the failing int id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
