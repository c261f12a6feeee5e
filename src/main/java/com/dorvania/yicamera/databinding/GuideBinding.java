/*
 * Inflates or wraps a layout whose top view is a RelativeLayout and hands out typed references to
 * five of its descendants: a LinearLayout, an IndicatorLayout, two TextViews and a ViewPager. Both
 * inflate overloads lead into bind, which resolves every child once and throws a
 * NullPointerException naming the first absent id. All fields are final, so a GuideBinding stays
 * tied to the views found at bind time and never searches the tree again.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.IndicatorLayout;

public final class GuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final IndicatorLayout pageIndicator;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final ViewPager viewPager;

  private GuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottomContent,
      @NonNull IndicatorLayout pageIndicator, @NonNull TextView tvSkip, @NonNull TextView tvUse,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llBottomContent = llBottomContent;
    this.pageIndicator = pageIndicator;
    this.tvSkip = tvSkip;
    this.tvUse = tvUse;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the top view's layout_ attributes have no parent
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return
    // parent rather than the layout's own top view, which bind must receive; the addView below
    // does the attaching instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.il, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed;
    // reaching the return inside means all five children were found.
    missingId: {
      id = R.id.FQ;
      LinearLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.Rb0;
      IndicatorLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.nZ0;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.f21;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.wa1;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new GuideBinding((RelativeLayout) rootView, llBottomContent, pageIndicator, tvSkip,
          tvUse, viewPager);
    }
    // getResourceName yields the full "package:type/entry" form, so the message names the resource
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
