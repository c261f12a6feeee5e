/*
 * Binds one layout whose root is a LinearLayout with four required children: an AppCompatButton, a
 * SliderButton and two TextViews. inflate builds the tree and hands it to bind. bind looks up each
 * child by id in order and constructs the binding only when all four are found. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.SliderButton;

public final class FragmentSendhelpBottonDialogBinding implements ViewBinding {
  /**
   * The root passed to bind after a cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final SliderButton btnPositive;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after every argument has passed its null check.
   */
  private FragmentSendhelpBottonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull SliderButton btnPositive,
      @NonNull TextView tvAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendhelpBottonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendhelpBottonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.Hk, parent, false);
    // Manual attach; a null parent with attachToParent true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendhelpBottonDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // Because id is set before each search, a break leaves the id of the first missing child. For
    // example, if only the SliderButton is absent, the message names its id.
    missingId: {
      id = R.id.f9;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.n9;
      // The lookup's generic result is cast to SliderButton here. A view with this id of another
      // class throws ClassCastException rather than hitting the null branch.
      SliderButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.oK0;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires a LinearLayout root.
      return new FragmentSendhelpBottonDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, tvAddress, tvTitle);
    }
    // Turns the failed int id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
