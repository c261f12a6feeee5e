/*
 * Gives typed access to six child views of a RelativeLayout-rooted screen: an image, a text view,
 * a LinearLayout, two buttons and a scroll view. inflate builds the tree from R.layout.X3 and
 * passes the root to bind. bind resolves the IDs in a fixed order and constructs the binding only
 * when all six are found; otherwise it throws NullPointerException with the first missing ID's
 * resource name. The ID constants v5 and cp0 are also looked up by
 * ActivityGenerateAndScanBarcodeBinding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityGeneratePhoneCameraBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView barcodeNote;

  @NonNull
  public final LinearLayout barcodeTimeout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button returnBtn;

  @NonNull
  public final ScrollView scanQRCodeScroll;

  /**
   * Reachable only through bind, which has already ensured every argument is non-null.
   */
  private ActivityGeneratePhoneCameraBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull TextView barcodeNote,
      @NonNull LinearLayout barcodeTimeout, @NonNull Button nextBtn, @NonNull Button returnBtn,
      @NonNull ScrollView scanQRCodeScroll) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeNote = barcodeNote;
    this.barcodeTimeout = barcodeTimeout;
    this.nextBtn = nextBtn;
    this.returnBtn = returnBtn;
    this.scanQRCodeScroll = scanQRCodeScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratePhoneCameraBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneratePhoneCameraBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root stays the layout's own top view. When attachToParent is
    // true, parent must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.X3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratePhoneCameraBarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // A break leaves id holding the ID that failed. The code after the block turns it into the
    // exception, and the return inside runs only when nothing was missing.
    missingId: {
      id = R.id.v5;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.x5;
      TextView barcodeNote = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNote == null) {
        break missingId;
      }

      id = R.id.y5;
      // The declared type decides the cast on the generic result, so the view under y5 must be a
      // LinearLayout or a subclass of it, or ClassCastException is thrown.
      LinearLayout barcodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTimeout == null) {
        break missingId;
      }

      id = R.id.Y90;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.Nh0;
      Button returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.cp0;
      ScrollView scanQRCodeScroll = ViewBindings.findChildViewById(rootView, id);
      if (scanQRCodeScroll == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a RelativeLayout.
      return new ActivityGeneratePhoneCameraBarcodeBinding((RelativeLayout) rootView, barcodeImage,
          barcodeNote, barcodeTimeout, nextBtn, returnBtn, scanQRCodeScroll);
    }
    // Resolves the failing int ID to its resource name so the message shows a readable identifier.
    // An ID with no resource name makes getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
