/*
 * Binds the dialog_optimiz_commit_suc layout to typed references for its ConstraintLayout root,
 * three TextViews and one plain View. inflate builds the tree and passes its root to bind, which
 * resolves each child by ID. bind constructs the binding only if none is missing; otherwise it
 * throws naming the first absent ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogOptimizCommitSucBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommitSuc;

  @NonNull
  public final TextView tvHint;

  /**
   * Kept as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLineHorizontal;

  private DialogOptimizCommitSucBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCommit, @NonNull TextView tvCommitSuc, @NonNull TextView tvHint,
      @NonNull View vLineHorizontal) {
    this.rootView = rootView;
    this.tvCommit = tvCommit;
    this.tvCommitSuc = tvCommitSuc;
    this.tvHint = tvHint;
    this.vLineHorizontal = vLineHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptimizCommitSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptimizCommitSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is handled by the next step so that root
    // stays the inflated view rather than parent.
    View root = inflater.inflate(R.layout.dialog_optimiz_commit_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptimizCommitSucBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a missing tv_commit is reported even when later views are also absent.
      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_commit_suc;
      TextView tvCommitSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitSuc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.v_line_horizontal;
      View vLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vLineHorizontal == null) {
        break missingId;
      }

      return new DialogOptimizCommitSucBinding((ConstraintLayout) rootView, tvCommit, tvCommitSuc,
          tvHint, vLineHorizontal);
    }
    // Converts the numeric ID to its resource name, so a missing v_line_horizontal yields a
    // message ending in id/v_line_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
