/*
 * Binds the bottom-sheet decision layout, R.layout.A0, whose root is a LinearLayout holding three
 * buttons, a scrolling content area and two text views. inflate builds the tree without letting
 * the inflater attach it, optionally adds it to a parent by hand, and then calls bind. bind looks
 * up the six children in order and throws on the first missing id. Otherwise it wraps them in a
 * binding whose fields stay fixed for its lifetime.
 */
package com.syvolin.base.databinding;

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

import com.syvolin.base.R;

public final class FragmentPmDecisionBottomSheetDialogBinding implements ViewBinding {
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
  public static FragmentPmDecisionBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload calls this with a null parent and false. The attach branch is
   * reached only when a caller passes true together with a real parent.
   */
  @NonNull
  public static FragmentPmDecisionBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmDecisionBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first view that is missing.
    int id;
    // A failed lookup leaves id set to that view's resource and jumps to the throw. For example,
    // if the three buttons are present but the scroll view is not, the message names R.id.Ca.
    missingId: {
      id = R.id.z1;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.A1;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.B1;
      AppCompatButton btnViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnViewEvent == null) {
        break missingId;
      }

      // The same id is bound in FragmentSimpleDialogBinding to a different view class. Each
      // binding searches only its own tree and casts to its own type.
      id = R.id.Ca;
      ScrollView svAntsDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (svAntsDialogContent == null) {
        break missingId;
      }

      id = R.id.cc;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // R.id.mc is also the title id in FragmentDialogAlarmTriggerBinding. The sharing causes no
      // conflict, because lookups are scoped to the given root.
      id = R.id.mc;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root fails here only after every child
      // lookup has passed.
      return new FragmentPmDecisionBottomSheetDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, btnViewEvent, svAntsDialogContent, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
