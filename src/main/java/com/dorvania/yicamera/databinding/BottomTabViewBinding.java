/*
 * Holds typed references to the views of a bottom tab bar inflated from R.layout.Ub: six ImageView
 * icons, seven LinearLayout containers and the FrameLayout root. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated tree to bind. Both paths
 * end in bind, which looks up each child by id in a fixed order. It then either builds the binding
 * or throws, naming the first id it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Every public field is final and set once by the private constructor, so a binding never changes
 * which views it points to; re-inflating the layout needs a new binding.
 */
public final class BottomTabViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same object as bottomTabView, so the two fields
   * always refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomTabView;

  @NonNull
  public final ImageView iconAi;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final ImageView iconProfile;

  @NonNull
  public final ImageView iconShield;

  @NonNull
  public final ImageView iconShop;

  @NonNull
  public final LinearLayout tabAi;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabNotification;

  @NonNull
  public final LinearLayout tabProfile;

  @NonNull
  public final LinearLayout tabShield;

  @NonNull
  public final LinearLayout tabShop;

  /**
   * Private so that only bind can create an instance, which ensures every argument was found and
   * non-null before construction.
   */
  private BottomTabViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomTabView,
      @NonNull ImageView iconAi, @NonNull ImageView iconHome, @NonNull ImageView iconNotification,
      @NonNull ImageView iconProfile, @NonNull ImageView iconShield, @NonNull ImageView iconShop,
      @NonNull LinearLayout tabAi, @NonNull LinearLayout tabContainer,
      @NonNull LinearLayout tabHome, @NonNull LinearLayout tabNotification,
      @NonNull LinearLayout tabProfile, @NonNull LinearLayout tabShield,
      @NonNull LinearLayout tabShop) {
    this.rootView = rootView;
    this.bottomTabView = bottomTabView;
    this.iconAi = iconAi;
    this.iconHome = iconHome;
    this.iconNotification = iconNotification;
    this.iconProfile = iconProfile;
    this.iconShield = iconShield;
    this.iconShop = iconShop;
    this.tabAi = tabAi;
    this.tabContainer = tabContainer;
    this.tabHome = tabHome;
    this.tabNotification = tabNotification;
    this.tabProfile = tabProfile;
    this.tabShield = tabShield;
    this.tabShop = tabShop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and receives no layout params from a
   * container.
   */
  @NonNull
  public static BottomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left false and done by addView below, so the same bind path runs either way.
    View root = inflater.inflate(R.layout.Ub, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a FrameLayout, and NullPointerException naming
   * the first absent id; lookups run in field order, so with both iconAi and tabShop absent the
   * message names R.id.Bw.
   */
  @NonNull
  public static BottomTabViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as bottomTabView, so it gets no id lookup; findChildViewById
      // searches only the views beneath rootView.
      FrameLayout bottomTabView = (FrameLayout) rootView;

      id = R.id.Bw;
      ImageView iconAi = ViewBindings.findChildViewById(rootView, id);
      if (iconAi == null) {
        break missingId;
      }

      id = R.id.Ew;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.Iw;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.Kw;
      ImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.Lw;
      ImageView iconShield = ViewBindings.findChildViewById(rootView, id);
      if (iconShield == null) {
        break missingId;
      }

      id = R.id.Mw;
      ImageView iconShop = ViewBindings.findChildViewById(rootView, id);
      if (iconShop == null) {
        break missingId;
      }

      id = R.id.uD0;
      LinearLayout tabAi = ViewBindings.findChildViewById(rootView, id);
      if (tabAi == null) {
        break missingId;
      }

      id = R.id.vD0;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.wD0;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.xD0;
      LinearLayout tabNotification = ViewBindings.findChildViewById(rootView, id);
      if (tabNotification == null) {
        break missingId;
      }

      id = R.id.yD0;
      LinearLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.zD0;
      LinearLayout tabShield = ViewBindings.findChildViewById(rootView, id);
      if (tabShield == null) {
        break missingId;
      }

      id = R.id.AD0;
      LinearLayout tabShop = ViewBindings.findChildViewById(rootView, id);
      if (tabShop == null) {
        break missingId;
      }

      return new BottomTabViewBinding((FrameLayout) rootView, bottomTabView, iconAi, iconHome,
          iconNotification, iconProfile, iconShield, iconShop, tabAi, tabContainer, tabHome,
          tabNotification, tabProfile, tabShield, tabShop);
    }
    // Reached only through a break, when id still holds the value of the failed lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
