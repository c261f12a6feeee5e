/*
 * Exposes the eleven views of a layout with a LinearLayout root: a CircularImageView, two
 * LinearLayouts, two RecyclerViews and six text views. inflate builds the tree from R.layout.Sp
 * and passes it to bind. bind fetches each view by id in declaration order and stops at the first
 * one that is absent. A binding exists only when all eleven lookups succeeded, so callers can use
 * any field without null checks. This class sets no adapters or listeners on these views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class LayoutCustomerServiceLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivRobot;

  @NonNull
  public final LinearLayout llSolve;

  @NonNull
  public final LinearLayout llThank;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final RecyclerView rvResource;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSolve;

  @NonNull
  public final TextView tvThank;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleContent;

  private LayoutCustomerServiceLeftBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivRobot, @NonNull LinearLayout llSolve,
      @NonNull LinearLayout llThank, @NonNull RecyclerView rvQuestion,
      @NonNull RecyclerView rvResource, @NonNull TextView tvContinue, @NonNull TextView tvFeedback,
      @NonNull TextView tvSolve, @NonNull TextView tvThank, @NonNull TextView tvTip,
      @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.ivRobot = ivRobot;
    this.llSolve = llSolve;
    this.llThank = llThank;
    this.rvQuestion = rvQuestion;
    this.rvResource = rvResource;
    this.tvContinue = tvContinue;
    this.tvFeedback = tvFeedback;
    this.tvSolve = tvSolve;
    this.tvThank = tvThank;
    this.tvTip = tvTip;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerServiceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerServiceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever the caller asks, so inflate returns the layout root
    // rather than the parent. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.Sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerServiceLeftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.RI;
      // findChildViewById searches the views below rootView and returns null when no view has this
      // id. That breaks out of the labeled block with id still set to the id that failed.
      CircularImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.dZ;
      LinearLayout llSolve = ViewBindings.findChildViewById(rootView, id);
      if (llSolve == null) {
        break missingId;
      }

      id = R.id.BZ;
      LinearLayout llThank = ViewBindings.findChildViewById(rootView, id);
      if (llThank == null) {
        break missingId;
      }

      // The RecyclerViews are matched by id only and the variable's type sets the cast, so a view
      // of another type under this id fails with ClassCastException rather than being reported as
      // missing.
      id = R.id.Dn0;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.Fn0;
      RecyclerView rvResource = ViewBindings.findChildViewById(rootView, id);
      if (rvResource == null) {
        break missingId;
      }

      id = R.id.iP0;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.nR0;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.zZ0;
      TextView tvSolve = ViewBindings.findChildViewById(rootView, id);
      if (tvSolve == null) {
        break missingId;
      }

      id = R.id.I01;
      TextView tvThank = ViewBindings.findChildViewById(rootView, id);
      if (tvThank == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.h11;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must itself be a LinearLayout or
      // the cast throws.
      return new LayoutCustomerServiceLeftBinding((LinearLayout) rootView, ivRobot, llSolve,
          llThank, rvQuestion, rvResource, tvContinue, tvFeedback, tvSolve, tvThank, tvTip,
          tvTitleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
