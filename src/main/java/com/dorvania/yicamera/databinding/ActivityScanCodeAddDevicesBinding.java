/*
 * Binds a RelativeLayout-rooted screen that holds a back ImageView, a nested title RelativeLayout,
 * a ZXingScannerView from the me.dm7 barcode scanner library and a TextView. inflate builds the
 * tree from R.layout.Y5 and hands it to bind, which looks each child up by id and builds the
 * instance only when all four are found. Screen code drives scanning through scannerView; this
 * binding only holds the reference.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityScanCodeAddDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as the library's ZXingScannerView, so the layout must declare that class (or a subclass)
   * at this id.
   */
  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final TextView tvNotCode;

  private ActivityScanCodeAddDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout rlTitle,
      @NonNull ZXingScannerView scannerView, @NonNull TextView tvNotCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rlTitle = rlTitle;
    this.scannerView = scannerView;
    this.tvNotCode = tvNotCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeAddDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeAddDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root itself; a true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.Y5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeAddDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.o8;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.sl0;
      // The title bar is itself a RelativeLayout nested under the RelativeLayout root, and it is
      // found by id like any other child.
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.fp0;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.J51;
      TextView tvNotCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCode == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityScanCodeAddDevicesBinding((RelativeLayout) rootView, btnBack, rlTitle,
          scannerView, tvNotCode);
    }
    // Reports the resource name of the first absent view rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
