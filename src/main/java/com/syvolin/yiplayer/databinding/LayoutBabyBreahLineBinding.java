/*
 * Binds a layout with a RelativeLayout root to the ImageView ivExpend, the LinearLayout llBabyRoot
 * and the BabyBreathingView llBabyView. It also exposes the root a second time as
 * rlBabyBreathLine, so getRoot() and that field return the same object. inflate loads R.layout.S4
 * and calls bind, which finds the three children in order and throws a NullPointerException naming
 * the first missing one.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.view.BabyBreathingView;
import com.syvolin.yiplayer.R;

public final class LayoutBabyBreahLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final LinearLayout llBabyRoot;

  @NonNull
  public final BabyBreathingView llBabyView;

  /**
   * This is the same instance as rootView; bind sets it from the root rather than by a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlBabyBreathLine;

  private LayoutBabyBreahLineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpend, @NonNull LinearLayout llBabyRoot,
      @NonNull BabyBreathingView llBabyView, @NonNull RelativeLayout rlBabyBreathLine) {
    this.rootView = rootView;
    this.ivExpend = ivExpend;
    this.llBabyRoot = llBabyRoot;
    this.llBabyView = llBabyView;
    this.rlBabyBreathLine = rlBabyBreathLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyBreahLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyBreahLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyBreahLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cg;
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.dk;
      LinearLayout llBabyRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBabyRoot == null) {
        break missingId;
      }

      id = R.id.ek;
      // The lookup's type is inferred from the BabyBreathingView variable, so a child of another
      // class under R.id.ek fails with ClassCastException rather than the missing-view error.
      BabyBreathingView llBabyView = ViewBindings.findChildViewById(rootView, id);
      if (llBabyView == null) {
        break missingId;
      }

      // The root layout itself is the breath line container.
      RelativeLayout rlBabyBreathLine = (RelativeLayout) rootView;

      // rootView and rlBabyBreathLine are the same reference, so both casts succeed or fail
      // together.
      return new LayoutBabyBreahLineBinding((RelativeLayout) rootView, ivExpend, llBabyRoot,
          llBabyView, rlBabyBreathLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
