/*
 * Binds the nine child views of the layout R.layout.Zi, whose root is a RelativeLayout, to typed
 * final fields. The inflate overloads inflate that layout and pass the new root to bind. bind
 * resolves every id in field order and calls the private constructor only after all nine are
 * found. The first failure stops binding with a NullPointerException that names the id. The
 * instance holds nothing but these references, so it is valid for as long as the view tree it was
 * built from.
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

public final class FragmentConnectionAppQrcodeScan2Binding implements ViewBinding {
  /**
   * The same view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAnimation;

  /**
   * Declared as a TextView, like llLight, so the views behind both ids must be TextView instances
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView llAlbum;

  @NonNull
  public final TextView llLight;

  @NonNull
  public final RelativeLayout rlCameraView;

  @NonNull
  public final RelativeLayout rlScanCodeArea;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvQrCodeDesc;

  @NonNull
  public final TextView tvVideo;

  private FragmentConnectionAppQrcodeScan2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivAnimation, @NonNull TextView llAlbum,
      @NonNull TextView llLight, @NonNull RelativeLayout rlCameraView,
      @NonNull RelativeLayout rlScanCodeArea, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvQrCodeDesc, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAnimation = ivAnimation;
    this.llAlbum = llAlbum;
    this.llLight = llLight;
    this.rlCameraView = rlCameraView;
    this.rlScanCodeArea = rlScanCodeArea;
    this.rlTitle = rlTitle;
    this.tvQrCodeDesc = tvQrCodeDesc;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionAppQrcodeScan2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionAppQrcodeScan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the value returned here is the layout root that bind
    // casts, whether or not it is attached below.
    View root = inflater.inflate(R.layout.Zi, parent, false);
    // Calls addView on parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionAppQrcodeScan2Binding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Each lookup first records its id, so a break leaves id pointing at the first missing view;
    // if the first five views are present but rlScanCodeArea is not, the message names R.id.Rk0
    // and the last three ids are not looked up.
    missingId: {
      id = R.id.o8;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.zD;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.WP;
      TextView llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.UU;
      TextView llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.aj0;
      RelativeLayout rlCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraView == null) {
        break missingId;
      }

      id = R.id.Rk0;
      RelativeLayout rlScanCodeArea = ViewBindings.findChildViewById(rootView, id);
      if (rlScanCodeArea == null) {
        break missingId;
      }

      id = R.id.sl0;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.GW0;
      TextView tvQrCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeDesc == null) {
        break missingId;
      }

      id = R.id.A21;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every field passed to the constructor is non-null.
      return new FragmentConnectionAppQrcodeScan2Binding((RelativeLayout) rootView, btnBack,
          ivAnimation, llAlbum, llLight, rlCameraView, rlScanCodeArea, rlTitle, tvQrCodeDesc,
          tvVideo);
    }
    // The failing id becomes a package:type/name string so that the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
