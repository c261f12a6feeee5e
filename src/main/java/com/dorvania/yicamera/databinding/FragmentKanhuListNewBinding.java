/*
 * Binds a LinearLayout root with fifteen required children. These are ImageView and TextView
 * pairs, five LinearLayout containers, a RecyclerView, an AlertPullToRefresh, and two children
 * typed only as View. inflate creates the tree and hands it to bind. bind looks up each child by
 * id in the order the fields are declared and stops at the first missing one with a
 * NullPointerException naming its id. On success the private constructor stores every reference in
 * a final field, so callers can use the fields without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class FragmentKanhuListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraDynamicIcon;

  @NonNull
  public final TextView cameraDynamicText;

  @NonNull
  public final ImageView cameraTypeIcon;

  @NonNull
  public final TextView cameraTypeText;

  /**
   * Declared as plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View horizontalLineView;

  @NonNull
  public final LinearLayout llCameraDynamic;

  @NonNull
  public final LinearLayout llCameraType;

  @NonNull
  public final LinearLayout llNoTxAlarmMsg;

  @NonNull
  public final LinearLayout llNoTxAlarmService;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshNotificationLayout;

  @NonNull
  public final TextView tvBuy;

  /**
   * Declared as View rather than TextView, so text methods are not available on this field without
   * a cast.
   */
  @NonNull
  public final View tvDeviceUnreadMsg;

  @NonNull
  public final TextView tvToSet;

  /**
   * The sixteen parameters follow the field order, and bind passes them by position. Reordering
   * either side would quietly swap views of the same type, such as the five LinearLayout
   * containers, with no error at compile time or at run time.
   */
  private FragmentKanhuListNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraDynamicIcon, @NonNull TextView cameraDynamicText,
      @NonNull ImageView cameraTypeIcon, @NonNull TextView cameraTypeText,
      @NonNull View horizontalLineView, @NonNull LinearLayout llCameraDynamic,
      @NonNull LinearLayout llCameraType, @NonNull LinearLayout llNoTxAlarmMsg,
      @NonNull LinearLayout llNoTxAlarmService, @NonNull LinearLayout llType,
      @NonNull RecyclerView recyclerView, @NonNull AlertPullToRefresh refreshNotificationLayout,
      @NonNull TextView tvBuy, @NonNull View tvDeviceUnreadMsg, @NonNull TextView tvToSet) {
    this.rootView = rootView;
    this.cameraDynamicIcon = cameraDynamicIcon;
    this.cameraDynamicText = cameraDynamicText;
    this.cameraTypeIcon = cameraTypeIcon;
    this.cameraTypeText = cameraTypeText;
    this.horizontalLineView = horizontalLineView;
    this.llCameraDynamic = llCameraDynamic;
    this.llCameraType = llCameraType;
    this.llNoTxAlarmMsg = llNoTxAlarmMsg;
    this.llNoTxAlarmService = llNoTxAlarmService;
    this.llType = llType;
    this.recyclerView = recyclerView;
    this.refreshNotificationLayout = refreshNotificationLayout;
    this.tvBuy = tvBuy;
    this.tvDeviceUnreadMsg = tvDeviceUnreadMsg;
    this.tvToSet = tvToSet;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout rather than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKanhuListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKanhuListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The view is added with addView afterwards, so a non-null
    // parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.Qj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKanhuListNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order affects only which id is reported. If both R.id.Mb and R.id.n11 are absent, the block
    // exits at R.id.Mb, the later lookups never run, and the message names R.id.Mb.
    missingId: {
      id = R.id.vb;
      // findChildViewById is generic: it returns whatever view carries the id, cast to the
      // variable's declared type. If a different widget class sits under R.id.vb, the assignment
      // throws a ClassCastException instead of reaching the missing-view message.
      ImageView cameraDynamicIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraDynamicIcon == null) {
        break missingId;
      }

      id = R.id.xb;
      TextView cameraDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (cameraDynamicText == null) {
        break missingId;
      }

      id = R.id.Mb;
      ImageView cameraTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeIcon == null) {
        break missingId;
      }

      id = R.id.Ob;
      TextView cameraTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeText == null) {
        break missingId;
      }

      id = R.id.av;
      // Declared as View, so any widget class under R.id.av passes this lookup.
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.WQ;
      LinearLayout llCameraDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llCameraDynamic == null) {
        break missingId;
      }

      id = R.id.oR;
      LinearLayout llCameraType = ViewBindings.findChildViewById(rootView, id);
      if (llCameraType == null) {
        break missingId;
      }

      id = R.id.kW;
      LinearLayout llNoTxAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (llNoTxAlarmMsg == null) {
        break missingId;
      }

      id = R.id.lW;
      LinearLayout llNoTxAlarmService = ViewBindings.findChildViewById(rootView, id);
      if (llNoTxAlarmService == null) {
        break missingId;
      }

      id = R.id.WZ;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // FragmentMainPageBinding uses the same id, R.id.Vg0. Each lookup is scoped to its own
      // rootView, so the two bindings do not pick up each other's lists.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ch0;
      // Resolved through the same generic lookup, so the view under R.id.ch0 must be an
      // AlertPullToRefresh or a subclass of it.
      AlertPullToRefresh refreshNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshNotificationLayout == null) {
        break missingId;
      }

      id = R.id.jM0;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.gQ0;
      // Declared as View, so any widget class under R.id.gQ0 is accepted here.
      View tvDeviceUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUnreadMsg == null) {
        break missingId;
      }

      id = R.id.n11;
      TextView tvToSet = ViewBindings.findChildViewById(rootView, id);
      if (tvToSet == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast requires rootView to be
      // a LinearLayout.
      return new FragmentKanhuListNewBinding((LinearLayout) rootView, cameraDynamicIcon,
          cameraDynamicText, cameraTypeIcon, cameraTypeText, horizontalLineView, llCameraDynamic,
          llCameraType, llNoTxAlarmMsg, llNoTxAlarmService, llType, recyclerView,
          refreshNotificationLayout, tvBuy, tvDeviceUnreadMsg, tvToSet);
    }
    // getResourceName converts the numeric id left by the failed lookup into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
