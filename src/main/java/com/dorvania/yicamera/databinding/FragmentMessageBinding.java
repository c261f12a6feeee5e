/*
 * Binds the views of one inflated layout to typed fields so callers can reach them without their
 * own lookups. inflate turns the layout resource into a view tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves each child by ID, casts the root to LinearLayout and hands
 * everything to the private constructor. A binding exists only once every required child has been
 * found, so all fields are set and final afterwards. A missing child stops the process with a
 * NullPointerException naming the first ID that failed.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it as the LinearLayout that a caller attaches or
   * returns from a fragment.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertPullToRefresh alertPullToRefresh;

  @NonNull
  public final RecyclerView cameraAlertList;

  @NonNull
  public final TextView cameraCurrentTime;

  @NonNull
  public final TextView cameraDynamic;

  @NonNull
  public final LinearLayout cameraDynamicLayout;

  @NonNull
  public final TextView cameraTypeText;

  @NonNull
  public final View horizontalLineView;

  /**
   * Same object as rootView, but public under this name; bind fills it by casting the root, not by
   * a lookup.
   */
  @NonNull
  public final LinearLayout mainLL;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AlertPullToRefresh alertPullToRefresh, @NonNull RecyclerView cameraAlertList,
      @NonNull TextView cameraCurrentTime, @NonNull TextView cameraDynamic,
      @NonNull LinearLayout cameraDynamicLayout, @NonNull TextView cameraTypeText,
      @NonNull View horizontalLineView, @NonNull LinearLayout mainLL) {
    this.rootView = rootView;
    this.alertPullToRefresh = alertPullToRefresh;
    this.cameraAlertList = cameraAlertList;
    this.cameraCurrentTime = cameraCurrentTime;
    this.cameraDynamic = cameraDynamic;
    this.cameraDynamicLayout = cameraDynamicLayout;
    this.cameraTypeText = cameraTypeText;
    this.horizontalLineView = horizontalLineView;
    this.mainLL = mainLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it yet. The add is done below, so attachment happens once and bind still
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.Uj, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the view
    // that was not found. The first absent child in this order is the one reported; for example,
    // if both R.id.pb and R.id.tb are missing, the message names R.id.pb.
    missingId: {
      id = R.id.L2;
      AlertPullToRefresh alertPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (alertPullToRefresh == null) {
        break missingId;
      }

      id = R.id.pb;
      RecyclerView cameraAlertList = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlertList == null) {
        break missingId;
      }

      id = R.id.tb;
      TextView cameraCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraCurrentTime == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView cameraDynamic = ViewBindings.findChildViewById(rootView, id);
      if (cameraDynamic == null) {
        break missingId;
      }

      id = R.id.wb;
      LinearLayout cameraDynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraDynamicLayout == null) {
        break missingId;
      }

      id = R.id.Ob;
      TextView cameraTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeText == null) {
        break missingId;
      }

      id = R.id.av;
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so it can never trigger the missing-view
      // exception. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLL = (LinearLayout) rootView;

      return new FragmentMessageBinding((LinearLayout) rootView, alertPullToRefresh,
          cameraAlertList, cameraCurrentTime, cameraDynamic, cameraDynamicLayout, cameraTypeText,
          horizontalLineView, mainLL);
    }
    // getResourceName turns the integer ID into its resource name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
