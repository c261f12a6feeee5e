/*
 * Wraps a RelativeLayout-rooted layout that holds a barcode scanner view, two image views, four
 * text views and two nested RelativeLayouts, and exposes each of them as a typed, final field.
 * inflate builds the view tree from the layout resource and always ends in bind. bind looks up
 * every required child by id and only constructs the holder once all nine are found. Because the
 * constructor is private and the fields are final, a returned binding always points at the same
 * non-null views. A missing child throws rather than yielding a partly filled binding.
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

public final class FragmentConnectionAppQrcodeScanBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to RelativeLayout, so a layout whose root has
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final TextView llAlbum;

  @NonNull
  public final TextView llLight;

  @NonNull
  public final RelativeLayout rlScanCodeArea;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * findChildViewById is generic, so the view found under this id must be a ZXingScannerView or a
   * subclass of it, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final TextView tvQrCodeDesc;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * to be non-null.
   */
  private FragmentConnectionAppQrcodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivAnimation, @NonNull TextView llAlbum,
      @NonNull TextView llLight, @NonNull RelativeLayout rlScanCodeArea,
      @NonNull RelativeLayout rlTitle, @NonNull ZXingScannerView scannerView,
      @NonNull TextView tvQrCodeDesc, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAnimation = ivAnimation;
    this.llAlbum = llAlbum;
    this.llLight = llLight;
    this.rlScanCodeArea = rlScanCodeArea;
    this.rlTitle = rlTitle;
    this.scannerView = scannerView;
    this.tvQrCodeDesc = tvQrCodeDesc;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionAppQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionAppQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is false, so the inflater can still build layout params
    // from the parent. The view is then attached by hand just below, only when asked.
    View root = inflater.inflate(R.layout.fragment_connection_app_qrcode_scan, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionAppQrcodeScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Lookups run in field order, so when several views are missing the exception names the
      // first one, for example btn_back ahead of tv_video.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.ll_album;
      TextView llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_light;
      TextView llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.rl_scan_code_area;
      RelativeLayout rlScanCodeArea = ViewBindings.findChildViewById(rootView, id);
      if (rlScanCodeArea == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_desc;
      TextView tvQrCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      return new FragmentConnectionAppQrcodeScanBinding((RelativeLayout) rootView, btnBack,
          ivAnimation, llAlbum, llLight, rlScanCodeArea, rlTitle, scannerView, tvQrCodeDesc,
          tvVideo);
    }
    // getResourceName returns the package:type/entry form, so a missing scanner view yields a
    // message ending in :id/scanner_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
