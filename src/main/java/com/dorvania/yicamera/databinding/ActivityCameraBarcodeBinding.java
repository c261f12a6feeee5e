/*
 * Wraps the R.layout.Z0 tree, a RelativeLayout root with an ImageView and two LinearLayout
 * children. The inflate methods build the tree and pass it to bind. bind resolves v5, Ro0 and pc1
 * in that order and calls the private constructor only when all three are found. As a result,
 * every field of a returned binding is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  /**
   * Typed as LinearLayout; a view with this id of another type throws ClassCastException during
   * lookup in bind.
   */
  @NonNull
  public final LinearLayout saveBar;

  @NonNull
  public final LinearLayout wechatScan;

  /**
   * Private; bind is the only caller, and each reference is final once set here.
   */
  private ActivityCameraBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull LinearLayout saveBar,
      @NonNull LinearLayout wechatScan) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.saveBar = saveBar;
    this.wechatScan = wechatScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached with default layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only guides layout parameters; attaching happens afterward and
    // only if requested, requiring a non-null parent.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: when v5 and Ro0 are found but pc1 is not, the break leaves id at R.id.pc1, which
    // then appears in the exception message.
    missingId: {
      id = R.id.v5;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.Ro0;
      LinearLayout saveBar = ViewBindings.findChildViewById(rootView, id);
      if (saveBar == null) {
        break missingId;
      }

      id = R.id.pc1;
      LinearLayout wechatScan = ViewBindings.findChildViewById(rootView, id);
      if (wechatScan == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityCameraBarcodeBinding((RelativeLayout) rootView, barcodeImage, saveBar,
          wechatScan);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
