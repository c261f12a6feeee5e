/*
 * Binds the simple two-button dialog layout, R.layout.B0. The layout has a title, a content text
 * inside an AutofitScrollView, left and right buttons, two image views and a text view. inflate
 * creates the view tree and passes its root to bind. bind resolves the eight children in a fixed
 * order, reports the first missing one by resource name, and otherwise builds an unchangeable
 * holder with a LinearLayout root. Callers then reach each view through its public final field and
 * reach the whole dialog through getRoot.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;
import com.syvolin.base.view.AutofitScrollView;

public final class FragmentSimpleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAntsDialogLeft;

  @NonNull
  public final Button btnAntsDialogRight;

  @NonNull
  public final ImageView ivVerticalLine;

  @NonNull
  public final ImageView lineAntsDialog;

  /**
   * Typed as the project's AutofitScrollView, so callers can use that class's own methods without
   * casting. A plain view with this id fails the assignment in bind.
   */
  @NonNull
  public final AutofitScrollView svAntsDialogContent;

  @NonNull
  public final TextView tvAntsDialogContent;

  @NonNull
  public final TextView tvAntsDialogTitle;

  @NonNull
  public final TextView tvNoHint;

  /**
   * Every parameter is already non-null when bind calls this, because each lookup result is
   * checked before the call. The constructor only stores references.
   */
  private FragmentSimpleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAntsDialogLeft, @NonNull Button btnAntsDialogRight,
      @NonNull ImageView ivVerticalLine, @NonNull ImageView lineAntsDialog,
      @NonNull AutofitScrollView svAntsDialogContent, @NonNull TextView tvAntsDialogContent,
      @NonNull TextView tvAntsDialogTitle, @NonNull TextView tvNoHint) {
    this.rootView = rootView;
    this.btnAntsDialogLeft = btnAntsDialogLeft;
    this.btnAntsDialogRight = btnAntsDialogRight;
    this.ivVerticalLine = ivVerticalLine;
    this.lineAntsDialog = lineAntsDialog;
    this.svAntsDialogContent = svAntsDialogContent;
    this.tvAntsDialogContent = tvAntsDialogContent;
    this.tvAntsDialogTitle = tvAntsDialogTitle;
    this.tvNoHint = tvNoHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so bind receives the layout root rather than the parent. The
    // parent still supplies layout params when one is given.
    View root = inflater.inflate(R.layout.B0, parent, false);
    // The parent is dereferenced without a check here, so callers that pass true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first view that is missing.
    int id;
    // Each id is assigned just before its lookup. When a break fires, id names exactly the view
    // that was missing and not one found earlier.
    missingId: {
      id = R.id.x1;
      Button btnAntsDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogLeft == null) {
        break missingId;
      }

      id = R.id.y1;
      Button btnAntsDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogRight == null) {
        break missingId;
      }

      // The two image views are required like the text views. A layout variant without either one
      // fails bind instead of leaving a field null.
      id = R.id.J5;
      ImageView ivVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalLine == null) {
        break missingId;
      }

      id = R.id.Z5;
      ImageView lineAntsDialog = ViewBindings.findChildViewById(rootView, id);
      if (lineAntsDialog == null) {
        break missingId;
      }

      id = R.id.Ca;
      AutofitScrollView svAntsDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (svAntsDialogContent == null) {
        break missingId;
      }

      id = R.id.Xb;
      TextView tvAntsDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAntsDialogContent == null) {
        break missingId;
      }

      id = R.id.Yb;
      TextView tvAntsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAntsDialogTitle == null) {
        break missingId;
      }

      id = R.id.rc;
      TextView tvNoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the root has another type, ClassCastException is
      // thrown here after all eight lookups succeeded.
      return new FragmentSimpleDialogBinding((LinearLayout) rootView, btnAntsDialogLeft,
          btnAntsDialogRight, ivVerticalLine, lineAntsDialog, svAntsDialogContent,
          tvAntsDialogContent, tvAntsDialogTitle, tvNoHint);
    }
    // Reached only through a break, with id holding the first missing resource. The resulting
    // NullPointerException carries its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
