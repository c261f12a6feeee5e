/*
 * Binds a RelativeLayout root holding a title bar, a base line, a ViewStub and a FrameLayout. The
 * bar and line are wrapped in their own bindings, so their inner views are reached through
 * barTitle and baseLine. bind resolves the children in a fixed order and hands the bar and line
 * roots to their classes' bind methods. It throws naming the first id it cannot find.
 */
package com.syvolin.base.databinding;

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

import com.syvolin.base.R;

public final class ActivitySimpleBarRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarSimpleTitleBinding barTitle;

  @NonNull
  public final BaseLineBinding baseLine;

  /**
   * bind only looks the stub up and never inflates it, so its content view does not exist until a
   * caller inflates the stub.
   */
  @NonNull
  public final ViewStub layoutRootContent;

  @NonNull
  public final FrameLayout layoutRootFrame;

  @NonNull
  public final RelativeLayout rlBase;

  private ActivitySimpleBarRootBinding(@NonNull RelativeLayout rootView,
      @NonNull BarSimpleTitleBinding barTitle, @NonNull BaseLineBinding baseLine,
      @NonNull ViewStub layoutRootContent, @NonNull FrameLayout layoutRootFrame,
      @NonNull RelativeLayout rlBase) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.baseLine = baseLine;
    this.layoutRootContent = layoutRootContent;
    this.layoutRootFrame = layoutRootFrame;
    this.rlBase = rlBase;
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
    // If attachToParent is true with a null parent, addView throws NullPointerException. With
    // false, parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBarRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.W0;
      View barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested bind runs as soon as the bar view is found. A missing child inside the title
      // bar therefore throws from BarSimpleTitleBinding.bind before W0's siblings Y0, Q5 and R5
      // are checked.
      BarSimpleTitleBinding binding_barTitle = BarSimpleTitleBinding.bind(barTitle);

      id = R.id.Y0;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }
      BaseLineBinding binding_baseLine = BaseLineBinding.bind(baseLine);

      id = R.id.Q5;
      ViewStub layoutRootContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootContent == null) {
        break missingId;
      }

      id = R.id.R5;
      FrameLayout layoutRootFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootFrame == null) {
        break missingId;
      }

      // rlBase is the root cast again, so rlBase and getRoot() are the same RelativeLayout. A root
      // of another type throws ClassCastException here, after all children were found.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      return new ActivitySimpleBarRootBinding((RelativeLayout) rootView, binding_barTitle,
          binding_baseLine, layoutRootContent, layoutRootFrame, rlBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
