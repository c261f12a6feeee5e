/*
 * Binds the bar_simple_title layout, whose root is a Toolbar holding a navigation icon, a menu
 * container and a title text. bind takes the root itself as barTitle and then looks up the three
 * children in turn, stopping at the first missing one. inflate creates the tree and funnels into
 * bind.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class BarSimpleTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvTitle;

  private BarSimpleTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar barTitle,
      @NonNull ImageView ivNavigation, @NonNull LinearLayout llMenu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ivNavigation = ivNavigation;
    this.llMenu = llMenu;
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
    View root = inflater.inflate(R.layout.bar_simple_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarSimpleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as barTitle by a plain cast, so barTitle and getRoot() return the same
      // Toolbar object and no lookup can fail here.
      Toolbar barTitle = (Toolbar) rootView;

      // Lookup order is navigation, menu, title. With ll_menu absent, the block exits after the
      // second search and the error names ll_menu, leaving tv_title unchecked.
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BarSimpleTitleBinding((Toolbar) rootView, barTitle, ivNavigation, llMenu, tvTitle);
    }
    // This line is only reached through a break, so id is always the id of the view just found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
