/*
 * Binds the dialog layout R.layout.tk, whose root is a LinearLayout, to typed fields for two
 * buttons, a scroll view and a title. inflate builds the tree, adds it to a parent when asked, and
 * passes it to bind. bind looks up the four children in a fixed order and then either builds the
 * binding or throws for the first one absent.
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

public final class FragmentPmNoCameraSelectedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final ScrollView svAntsDialogContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private FragmentPmNoCameraSelectedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull ScrollView svAntsDialogContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.svAntsDialogContent = svAntsDialogContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPmNoCameraSelectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPmNoCameraSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tk, parent, false);
    // The view is added before bind runs, so a bind failure still leaves the root inside the
    // parent; a null parent here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmNoCameraSelectedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // R.id.c11 also names the title in the passcode-input layout, but lookups search only below
      // the given root, so the shared id does not clash.
      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPmNoCameraSelectedDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, svAntsDialogContent, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, and that name is appended to
    // the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
