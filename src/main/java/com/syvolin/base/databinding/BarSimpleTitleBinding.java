/*
 * Binds a layout whose root is itself a Toolbar and exposes its navigation image, a menu container
 * and title and subtitle texts. ActivitySimpleBarRootBinding also uses it as a nested binding by
 * passing the found bar view into bind. Children are checked in order, and the first missing id is
 * reported in the thrown exception.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;

public final class BarSimpleTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * bind passes the root for both rootView and barTitle, so this field and getRoot() return the
   * same Toolbar.
   */
  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private BarSimpleTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar barTitle,
      @NonNull ImageView ivNavigation, @NonNull LinearLayout llMenu, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ivNavigation = ivNavigation;
    this.llMenu = llMenu;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BarSimpleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarSimpleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarSimpleTitleBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup. A root that is not a Toolbar throws ClassCastException
    // even when every child exists.
    Toolbar barTitle = (Toolbar) rootView;

    int id;
    // Lookups run in the order ivNavigation, llMenu, tvSubTitle, tvTitle. id keeps the current
    // one, so the exception names the view where binding stopped.
    missingId: {
      id = R.id.H5;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.d6;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.kc;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.mc;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BarSimpleTitleBinding((Toolbar) rootView, barTitle, ivNavigation, llMenu,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
