/*
 * Binds the layout R.layout.U2: a ConstraintLayout root with nine required children, among them a
 * plain View used as btnContinue, a CardView, a close ImageView, a LinearLayout and five
 * TextViews. Both inflate overloads create the tree and defer to bind, which resolves the children
 * in declaration order and constructs the binding only when none is missing. On the first absent
 * child it throws a NullPointerException carrying that child's resource name, so every field of a
 * returned binding is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class FragmentRewardVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view type under R.id.M2 satisfies the lookup, and callers get no
   * subclass-specific methods from this field.
   */
  @NonNull
  public final View btnContinue;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; parameters follow the field order used by bind.
   */
  private FragmentRewardVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View btnContinue,
      @NonNull CardView cardView, @NonNull ImageView ivClose, @NonNull LinearLayout llContinue,
      @NonNull TextView tvBottom, @NonNull TextView tvContent, @NonNull TextView tvReward,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.llContinue = llContinue;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout params even though it does not
    // attach; the separate addView keeps the return value the root rather than the parent.
    View root = inflater.inflate(R.layout.U2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    // The block label and the local String missingId below share a name but not a namespace; break
    // missingId jumps past the return to the throw, with id holding the failing lookup, e.g.
    // R.id.Uc if llContinue is absent.
    missingId: {
      id = R.id.M2;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.K3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.Ta;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Uc;
      LinearLayout llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.No;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.dp;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.eq;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.Lq;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Vq;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; five arguments share the
      // TextView type, so a swap among them would not be caught by the compiler.
      return new FragmentRewardVideoBinding((ConstraintLayout) rootView, btnContinue, cardView,
          ivClose, llContinue, tvBottom, tvContent, tvReward, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
