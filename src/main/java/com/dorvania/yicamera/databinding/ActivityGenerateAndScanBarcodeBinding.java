/*
 * Gives typed access to the thirteen child views of a RelativeLayout-rooted screen: four images,
 * one button, one scroll view and seven text views. Both inflate overloads build the view tree
 * from R.layout.W3 and pass its root to bind. bind finds each child by ID and calls the private
 * constructor only after every lookup succeeds, so an instance never holds a null field. If a view
 * is missing, bind throws a NullPointerException naming that view's resource ID. The only state is
 * the final view references, each set once.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityGenerateAndScanBarcodeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts whatever view it receives to RelativeLayout,
   * so a root of any other class throws ClassCastException, but only after all thirteen lookups
   * have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ImageView barcodeImageFull;

  @NonNull
  public final TextView heardNothing;

  @NonNull
  public final ImageView ivVoiceBind;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final ScrollView scanQRCodeScroll;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceBind;

  @NonNull
  public final TextView tvVoiceBindCncel;

  @NonNull
  public final TextView tvVoiceBindIng;

  /**
   * Private so that bind is the only way to create an instance, and bind checks every argument for
   * null first.
   */
  private ActivityGenerateAndScanBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull ImageView barcodeImageFull,
      @NonNull TextView heardNothing, @NonNull ImageView ivVoiceBind, @NonNull Button next,
      @NonNull ImageView scanIv, @NonNull ScrollView scanQRCodeScroll, @NonNull TextView tvNotice,
      @NonNull TextView tvTip, @NonNull TextView tvVoice, @NonNull TextView tvVoiceBind,
      @NonNull TextView tvVoiceBindCncel, @NonNull TextView tvVoiceBindIng) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeImageFull = barcodeImageFull;
    this.heardNothing = heardNothing;
    this.ivVoiceBind = ivVoiceBind;
    this.next = next;
    this.scanIv = scanIv;
    this.scanQRCodeScroll = scanQRCodeScroll;
    this.tvNotice = tvNotice;
    this.tvTip = tvTip;
    this.tvVoice = tvVoice;
    this.tvVoiceBind = tvVoiceBind;
    this.tvVoiceBindCncel = tvVoiceBindCncel;
    this.tvVoiceBindIng = tvVoiceBindIng;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateAndScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateAndScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToParent false and adds the view afterwards if asked. That
    // way root is the layout's own top view, not the parent that inflate with true would return.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.W3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is the same whether or not the view was attached, since bind only searches beneath
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateAndScanBarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // The labelled block is a single failure exit. Each break leaves id set to the ID that was not
    // found, and the code after the block reports it. Control reaches the return inside the block
    // only when all lookups succeed.
    missingId: {
      id = R.id.v5;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.w5;
      ImageView barcodeImageFull = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageFull == null) {
        break missingId;
      }

      id = R.id.Eu;
      TextView heardNothing = ViewBindings.findChildViewById(rootView, id);
      if (heardNothing == null) {
        break missingId;
      }

      id = R.id.SM;
      ImageView ivVoiceBind = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBind == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type here. A view of a
      // class that is not a Button under X90 throws ClassCastException rather than taking the null
      // path.
      id = R.id.X90;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.ep0;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.cp0;
      ScrollView scanQRCodeScroll = ViewBindings.findChildViewById(rootView, id);
      if (scanQRCodeScroll == null) {
        break missingId;
      }

      id = R.id.N51;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.W21;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.Y21;
      TextView tvVoiceBind = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceBind == null) {
        break missingId;
      }

      id = R.id.Z21;
      TextView tvVoiceBindCncel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceBindCncel == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so if several views are missing, only the first is
      // reported. For example, if both Z21 and a31 are absent, the message names Z21.
      id = R.id.a31;
      TextView tvVoiceBindIng = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceBindIng == null) {
        break missingId;
      }

      return new ActivityGenerateAndScanBarcodeBinding((RelativeLayout) rootView, barcodeImage,
          barcodeImageFull, heardNothing, ivVoiceBind, next, scanIv, scanQRCodeScroll, tvNotice,
          tvTip, tvVoice, tvVoiceBind, tvVoiceBindCncel, tvVoiceBindIng);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
