/*
 * Holds typed references to the views of one inflated tree: a LinearLayout root with two
 * AppCompatButton children, a ScrollView and three TextView children. An instance comes only from
 * inflate or bind. inflate builds the tree and hands it to bind, which looks up each child by id
 * and either builds the binding or throws, naming the first id it could not find. Every field is
 * final and set once, so a binding keeps pointing at the tree it was built from.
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

public final class FragmentFdHbuttonBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final ScrollView svAntsDialogContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageExtra;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and in this class called only from bind after every lookup has returned non-null, so
   * no argument arrives as null.
   */
  private FragmentFdHbuttonBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull ScrollView svAntsDialogContent, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageExtra, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.svAntsDialogContent = svAntsDialogContent;
    this.tvMessage = tvMessage;
    this.tvMessageExtra = tvMessageExtra;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root given to bind, typed as LinearLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build the root's layout
   * parameters, and nothing is attached.
   */
  @NonNull
  public static FragmentFdHbuttonBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFdHbuttonBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes the root's layout
    // parameters, and attaching is done afterwards with addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.Mj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFdHbuttonBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before it runs. For example, if both R.id.n9 and R.id.c11 are
    // absent, the block exits at R.id.n9 and the message names that id.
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

      id = R.id.UT0;
      TextView tvMessageExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageExtra == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new FragmentFdHbuttonBottomSheetDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, svAntsDialogContent, tvMessage, tvMessageExtra, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
