/*
 * Gives typed access to eleven views inside a layout whose root is a ScrollView: seven
 * RelativeLayouts, three TextViews and one ImageView. The inflate overloads create the tree from
 * R.layout.l2 and delegate to bind. bind looks up each id in declaration order, stops at the first
 * one absent, and either returns a fully populated binding or throws a NullPointerException
 * carrying that id's resource name. Instances are created only by bind, since the constructor is
 * private.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityChoiceModeBinding implements ViewBinding {
  /**
   * Kept as ScrollView because bind casts the inflated root to that class; getRoot hands back this
   * same view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout cableConnection;

  @NonNull
  public final RelativeLayout connection4g;

  @NonNull
  public final RelativeLayout connectionBt;

  @NonNull
  public final RelativeLayout connectionWifi;

  @NonNull
  public final RelativeLayout hotSpots;

  @NonNull
  public final RelativeLayout hotspotBinding;

  @NonNull
  public final RelativeLayout rlScanAdd;

  @NonNull
  public final TextView tvBindWay;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView tvScanAdd;

  /**
   * Typed as ImageView despite the tv prefix, so the view under R.id.q31 must be an ImageView or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvWifiGo;

  /**
   * Every argument has already passed a null check in bind, so all public fields are non-null for
   * the life of the binding.
   */
  private ActivityChoiceModeBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout cableConnection, @NonNull RelativeLayout connection4g,
      @NonNull RelativeLayout connectionBt, @NonNull RelativeLayout connectionWifi,
      @NonNull RelativeLayout hotSpots, @NonNull RelativeLayout hotspotBinding,
      @NonNull RelativeLayout rlScanAdd, @NonNull TextView tvBindWay,
      @NonNull TextView tvRecomend, @NonNull TextView tvScanAdd, @NonNull ImageView tvWifiGo) {
    this.rootView = rootView;
    this.cableConnection = cableConnection;
    this.connection4g = connection4g;
    this.connectionBt = connectionBt;
    this.connectionWifi = connectionWifi;
    this.hotSpots = hotSpots;
    this.hotspotBinding = hotspotBinding;
    this.rlScanAdd = rlScanAdd;
    this.tvBindWay = tvBindWay;
    this.tvRecomend = tvRecomend;
    this.tvScanAdd = tvScanAdd;
    this.tvWifiGo = tvWifiGo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the returned root is detached and gets no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and never attaches; the explicit addView
    // below does that, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // Assigning id ahead of each lookup keeps the failing id available after a break; if, say,
      // R.id.jb through R.id.gv resolve but R.id.Qk0 does not, the message names R.id.Qk0.
      id = R.id.jb;
      // A miss yields null and takes the break; a view of the wrong class fails here with
      // ClassCastException instead.
      RelativeLayout cableConnection = ViewBindings.findChildViewById(rootView, id);
      if (cableConnection == null) {
        break missingId;
      }

      id = R.id.Cg;
      RelativeLayout connection4g = ViewBindings.findChildViewById(rootView, id);
      if (connection4g == null) {
        break missingId;
      }

      id = R.id.Eg;
      RelativeLayout connectionBt = ViewBindings.findChildViewById(rootView, id);
      if (connectionBt == null) {
        break missingId;
      }

      id = R.id.Fg;
      RelativeLayout connectionWifi = ViewBindings.findChildViewById(rootView, id);
      if (connectionWifi == null) {
        break missingId;
      }

      id = R.id.fv;
      RelativeLayout hotSpots = ViewBindings.findChildViewById(rootView, id);
      if (hotSpots == null) {
        break missingId;
      }

      id = R.id.gv;
      RelativeLayout hotspotBinding = ViewBindings.findChildViewById(rootView, id);
      if (hotspotBinding == null) {
        break missingId;
      }

      id = R.id.Qk0;
      RelativeLayout rlScanAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlScanAdd == null) {
        break missingId;
      }

      id = R.id.XL0;
      TextView tvBindWay = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWay == null) {
        break missingId;
      }

      id = R.id.LW0;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.WX0;
      TextView tvScanAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAdd == null) {
        break missingId;
      }

      id = R.id.q31;
      ImageView tvWifiGo = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiGo == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned non-null.
      return new ActivityChoiceModeBinding((ScrollView) rootView, cableConnection, connection4g,
          connectionBt, connectionWifi, hotSpots, hotspotBinding, rlScanAdd, tvBindWay, tvRecomend,
          tvScanAdd, tvWifiGo);
    }
    // Runs only after a break, building the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
