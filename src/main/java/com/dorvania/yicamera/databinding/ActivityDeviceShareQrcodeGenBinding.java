/*
 * Binds a layout with a RelativeLayout root and thirteen required descendants: a Button, four
 * ImageView fields, three RelativeLayout fields, one LinearLayout and four TextView fields.
 * Callers inflate through one of the inflate overloads or wrap an existing tree with bind. bind
 * finds each child by id beneath the root in declaration order and passes them to the private
 * constructor. The first id that cannot be found ends binding with an exception carrying that id's
 * resource name, so a partial binding is never returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Every field is final and non-null once constructed, so code holding the binding can use the
 * views without null checks for as long as the tree exists.
 */
public final class ActivityDeviceShareQrcodeGenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final RelativeLayout qrcodeImageBk;

  @NonNull
  public final ImageView qrcodeImageErr;

  @NonNull
  public final TextView renewQrcode;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSaveToAlbum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareHintOne;

  /**
   * Takes the root plus each child in the order bind found them; only bind calls it.
   */
  private ActivityDeviceShareQrcodeGenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShare, @NonNull ImageView ivStep1, @NonNull ImageView ivStep2,
      @NonNull LinearLayout llDesc, @NonNull ImageView qrcodeImage,
      @NonNull RelativeLayout qrcodeImageBk, @NonNull ImageView qrcodeImageErr,
      @NonNull TextView renewQrcode, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvSaveToAlbum, @NonNull TextView tvShare, @NonNull TextView tvShareHintOne) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.llDesc = llDesc;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeImageBk = qrcodeImageBk;
    this.qrcodeImageErr = qrcodeImageErr;
    this.renewQrcode = renewQrcode;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvShare = tvShare;
    this.tvShareHintOne = tvShareHintOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareQrcodeGenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach, so the root gets no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareQrcodeGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attachment is decided separately so that inflate
    // still returns the layout root.
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareQrcodeGenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      // Each step reassigns id before searching, so the error path always sees the id of the
      // lookup that failed.
      id = R.id.J9;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.aK;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.bK;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.MS;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.Hf0;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      // Example: if btnShare through qrcodeImage are all found and this lookup returns null, the
      // break leaves id equal to R.id.If0, and the thrown message names that resource.
      id = R.id.If0;
      RelativeLayout qrcodeImageBk = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImageBk == null) {
        break missingId;
      }

      id = R.id.Jf0;
      ImageView qrcodeImageErr = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImageErr == null) {
        break missingId;
      }

      id = R.id.vh0;
      TextView renewQrcode = ViewBindings.findChildViewById(rootView, id);
      if (renewQrcode == null) {
        break missingId;
      }

      id = R.id.Ql0;
      // Two separate RelativeLayout children are required, and each is looked up by its own id.
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.Em0;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.q61;
      TextView tvSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.C61;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.D61;
      TextView tvShareHintOne = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHintOne == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated layout's root is a RelativeLayout; any other root
      // type throws ClassCastException after the child lookups succeed.
      return new ActivityDeviceShareQrcodeGenBinding((RelativeLayout) rootView, btnShare, ivStep1,
          ivStep2, llDesc, qrcodeImage, qrcodeImageBk, qrcodeImageErr, renewQrcode, rlBottom, rlTop,
          tvSaveToAlbum, tvShare, tvShareHintOne);
    }
    // Reached only through a break, so id is the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type thrown for a missing view; callers that catch it
    // can read the resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
