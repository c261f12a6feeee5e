/*
 * Holds typed references to the seven child views of the layout R.layout.Si, with a LinearLayout
 * as its root. The inflate overloads inflate that layout and delegate to bind. bind looks up each
 * child by id in a fixed order and either returns a fully populated instance or throws. The fields
 * are final, so one instance stays tied to the one view tree it was built from.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentCloudBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout, so a root of another
   * type throws ClassCastException inside bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final TextView cloudNoDeviceText;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final LinearLayout managerLayout;

  @NonNull
  public final TextView myCloudIntroduce;

  @NonNull
  public final TextView myDeviceManager;

  @NonNull
  public final LinearLayout titleLayout;

  private FragmentCloudBinding(@NonNull LinearLayout rootView, @NonNull Toolbar barTitle,
      @NonNull TextView cloudNoDeviceText, @NonNull ListView deviceList,
      @NonNull LinearLayout managerLayout, @NonNull TextView myCloudIntroduce,
      @NonNull TextView myDeviceManager, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.cloudNoDeviceText = cloudNoDeviceText;
    this.deviceList = deviceList;
    this.managerLayout = managerLayout;
    this.myCloudIntroduce = myCloudIntroduce;
    this.myDeviceManager = myDeviceManager;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; this keeps the returned view the layout
    // root, which bind needs as its search root and as the object it casts.
    View root = inflater.inflate(R.layout.Si, parent, false);
    // addView is called on parent here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id still set to
    // the view that failed; if barTitle and cloudNoDeviceText are found but deviceList is not, the
    // exception names R.id.bk.
    missingId: {
      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.ff;
      TextView cloudNoDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoDeviceText == null) {
        break missingId;
      }

      id = R.id.bk;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.M20;
      LinearLayout managerLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerLayout == null) {
        break missingId;
      }

      id = R.id.s80;
      TextView myCloudIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (myCloudIntroduce == null) {
        break missingId;
      }

      id = R.id.y80;
      TextView myDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceManager == null) {
        break missingId;
      }

      id = R.id.OF0;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Every one of the seven lookups succeeded, so no field of the new instance is null.
      return new FragmentCloudBinding((LinearLayout) rootView, barTitle, cloudNoDeviceText,
          deviceList, managerLayout, myCloudIntroduce, myDeviceManager, titleLayout);
    }
    // The failing id is turned into its resource name before the NullPointerException is thrown,
    // so the error names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
