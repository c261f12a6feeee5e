/*
 * Exposes a ScrollView-rooted layout as thirteen typed final fields: nested LinearLayouts and
 * RelativeLayouts, text and image views, and two zjSwitch views. inflate creates the tree from the
 * layout resource and hands it to bind. bind checks the thirteen ids one by one in declaration
 * order and only builds the holder after all are found. The private constructor stores each view
 * once, so callers always get a complete set of non-null references or an exception, never a
 * partial binding. Callers that already hold an inflated view can call bind directly and skip
 * inflation.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.zjSwitch;

public final class FragmentCruiseSettingBinding implements ViewBinding {
  /**
   * Unlike a RelativeLayout root, this layout's root is a ScrollView. bind casts to that type, and
   * getRoot returns it as such.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cruiseLayout;

  @NonNull
  public final TextView cruiseMode;

  @NonNull
  public final ImageView cruiseModeIcon;

  @NonNull
  public final LinearLayout cruiseModeLl;

  @NonNull
  public final TextView cruiseModeSpecific;

  @NonNull
  public final RelativeLayout cruiseRl;

  /**
   * Typed as the app's own zjSwitch class. The view under this id must be of that type or a
   * subclass, or the generic lookup's assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final zjSwitch cruiseSwitch;

  @NonNull
  public final TextView cruiseTime;

  @NonNull
  public final ImageView cruiseTimeIcon;

  @NonNull
  public final LinearLayout cruiseTimeLl;

  @NonNull
  public final TextView cruiseTimeSpecific;

  @NonNull
  public final RelativeLayout trackRl;

  @NonNull
  public final zjSwitch trackSwitch;

  /**
   * Private, so instances come only from bind. Each argument has been null-checked there before it
   * reaches this constructor.
   */
  private FragmentCruiseSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cruiseLayout, @NonNull TextView cruiseMode,
      @NonNull ImageView cruiseModeIcon, @NonNull LinearLayout cruiseModeLl,
      @NonNull TextView cruiseModeSpecific, @NonNull RelativeLayout cruiseRl,
      @NonNull zjSwitch cruiseSwitch, @NonNull TextView cruiseTime,
      @NonNull ImageView cruiseTimeIcon, @NonNull LinearLayout cruiseTimeLl,
      @NonNull TextView cruiseTimeSpecific, @NonNull RelativeLayout trackRl,
      @NonNull zjSwitch trackSwitch) {
    this.rootView = rootView;
    this.cruiseLayout = cruiseLayout;
    this.cruiseMode = cruiseMode;
    this.cruiseModeIcon = cruiseModeIcon;
    this.cruiseModeLl = cruiseModeLl;
    this.cruiseModeSpecific = cruiseModeSpecific;
    this.cruiseRl = cruiseRl;
    this.cruiseSwitch = cruiseSwitch;
    this.cruiseTime = cruiseTime;
    this.cruiseTimeIcon = cruiseTimeIcon;
    this.cruiseTimeLl = cruiseTimeLl;
    this.cruiseTimeSpecific = cruiseTimeSpecific;
    this.trackRl = trackRl;
    this.trackSwitch = trackSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCruiseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCruiseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only. Attach is false here and is performed below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_cruise_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCruiseSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The order of these thirteen lookups decides which id the exception reports. If
      // cruise_layout and track_switch are both missing, cruise_layout is named.
      id = R.id.cruise_layout;
      LinearLayout cruiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (cruiseLayout == null) {
        break missingId;
      }

      id = R.id.cruise_mode;
      TextView cruiseMode = ViewBindings.findChildViewById(rootView, id);
      if (cruiseMode == null) {
        break missingId;
      }

      id = R.id.cruise_mode_icon;
      ImageView cruiseModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cruiseModeIcon == null) {
        break missingId;
      }

      id = R.id.cruise_mode_ll;
      LinearLayout cruiseModeLl = ViewBindings.findChildViewById(rootView, id);
      if (cruiseModeLl == null) {
        break missingId;
      }

      id = R.id.cruise_mode_specific;
      TextView cruiseModeSpecific = ViewBindings.findChildViewById(rootView, id);
      if (cruiseModeSpecific == null) {
        break missingId;
      }

      id = R.id.cruise_rl;
      RelativeLayout cruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (cruiseRl == null) {
        break missingId;
      }

      id = R.id.cruise_switch;
      zjSwitch cruiseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cruiseSwitch == null) {
        break missingId;
      }

      id = R.id.cruise_time;
      TextView cruiseTime = ViewBindings.findChildViewById(rootView, id);
      if (cruiseTime == null) {
        break missingId;
      }

      id = R.id.cruise_time_icon;
      ImageView cruiseTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cruiseTimeIcon == null) {
        break missingId;
      }

      id = R.id.cruise_time_ll;
      LinearLayout cruiseTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (cruiseTimeLl == null) {
        break missingId;
      }

      id = R.id.cruise_time_specific;
      TextView cruiseTimeSpecific = ViewBindings.findChildViewById(rootView, id);
      if (cruiseTimeSpecific == null) {
        break missingId;
      }

      id = R.id.track_rl;
      RelativeLayout trackRl = ViewBindings.findChildViewById(rootView, id);
      if (trackRl == null) {
        break missingId;
      }

      id = R.id.track_switch;
      zjSwitch trackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackSwitch == null) {
        break missingId;
      }

      // The unchecked cast to ScrollView throws a ClassCastException if the layout root is any
      // other view type.
      return new FragmentCruiseSettingBinding((ScrollView) rootView, cruiseLayout, cruiseMode,
          cruiseModeIcon, cruiseModeLl, cruiseModeSpecific, cruiseRl, cruiseSwitch, cruiseTime,
          cruiseTimeIcon, cruiseTimeLl, cruiseTimeSpecific, trackRl, trackSwitch);
    }
    // Only reached through a break. id still holds the last id tried, which is the missing one,
    // and it is turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
