/*
 * Binds a layout whose RelativeLayout root holds a title bar, a base line, a ViewStub, a
 * FrameLayout and a second RelativeLayout, and exposes each as a final field. inflate builds the
 * tree and passes it to bind. bind looks the children up in a fixed order, wraps the two included
 * sections in their own binding classes, and stops at the first absent id. The same root object is
 * exposed twice, through getRoot and through rlBase.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivitySimpleBarRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarSimpleTitleBinding barTitle;

  @NonNull
  public final BaseLineBinding baseLine;

  /**
   * Holds the stub object itself. Once the stub is inflated, the platform removes it from the
   * hierarchy, so the new content must be reached through the view its inflate call returns.
   */
  @NonNull
  public final ViewStub layoutRootContent;

  @NonNull
  public final FrameLayout layoutRootFrame;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final RelativeLayout rlPurchaseContent;

  private ActivitySimpleBarRootBinding(@NonNull RelativeLayout rootView,
      @NonNull BarSimpleTitleBinding barTitle, @NonNull BaseLineBinding baseLine,
      @NonNull ViewStub layoutRootContent, @NonNull FrameLayout layoutRootFrame,
      @NonNull RelativeLayout rlBase, @NonNull RelativeLayout rlPurchaseContent) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.baseLine = baseLine;
    this.layoutRootContent = layoutRootContent;
    this.layoutRootFrame = layoutRootFrame;
    this.rlBase = rlBase;
    this.rlPurchaseContent = rlPurchaseContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBarRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBarRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here. The view is added to it below
    // only if attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.l6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBarRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.t5;
      View barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }
      // The found view is handed to BarSimpleTitleBinding.bind, and the field stores the binding
      // that call returns, so callers reach the bar's own views through barTitle.
      BarSimpleTitleBinding barTitle_ = BarSimpleTitleBinding.bind(barTitle);

      id = R.id.C5;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }
      BaseLineBinding baseLine_ = BaseLineBinding.bind(baseLine);

      id = R.id.VN;
      ViewStub layoutRootContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootContent == null) {
        break missingId;
      }

      id = R.id.WN;
      FrameLayout layoutRootFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootFrame == null) {
        break missingId;
      }

      // rlBase is the root itself, taken by cast with no lookup, so it can never trigger the
      // missing-id path.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.Fk0;
      RelativeLayout rlPurchaseContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContent == null) {
        break missingId;
      }

      return new ActivitySimpleBarRootBinding((RelativeLayout) rootView, barTitle_, baseLine_,
          layoutRootContent, layoutRootFrame, rlBase, rlPurchaseContent);
    }
    // Reached only by a break. id is the resource that was not found, and it is reported by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
