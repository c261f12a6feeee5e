/*
 * Binds a bottom sheet layout whose LinearLayout root holds three AppCompatButtons, a scroll view
 * and two text views. inflate produces the view tree and passes it to bind. bind finds the six
 * children by ID one at a time and builds the binding only if all are present. The binding holds
 * references only and attaches no listeners or text. Any missing child makes bind throw a
 * NullPointerException with that child's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentPmDecisionBottomSheetDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final AppCompatButton btnViewEvent;

  @NonNull
  public final ScrollView svAntsDialogContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentPmDecisionBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull AppCompatButton btnViewEvent, @NonNull ScrollView svAntsDialogContent,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnViewEvent = btnViewEvent;
    this.svAntsDialogContent = svAntsDialogContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPmDecisionBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller decides where, and whether, the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPmDecisionBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Passing false keeps the returned view
    // as this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.rk, parent, false);
    // With attachToParent true, a non-null parent is required, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmDecisionBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Buttons are looked up first, then the scroll view and the text views. id always holds the ID
    // of the current lookup, so a break reports the first child missing in that order; for
    // example, R.id.n9 is named if btnPositive and tvTitle are both absent.
    missingId: {
      id = R.id.f9;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.n9;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.la;
      AppCompatButton btnViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnViewEvent == null) {
        break missingId;
      }

      id = R.id.QC0;
      ScrollView svAntsDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (svAntsDialogContent == null) {
        break missingId;
      }

      id = R.id.TT0;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // R.id.c11 is the same ID used for tvTitle in the arm/disarm dialog binding; each binding
      // resolves it only within its own root.
      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another type throws ClassCastException,
      // not the missing-view exception.
      return new FragmentPmDecisionBottomSheetDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, btnViewEvent, svAntsDialogContent, tvMessage, tvTitle);
    }
    // Reached only through a break from the labeled block; the successful path returns before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
