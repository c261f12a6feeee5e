/*
 * Binds layout R.layout.h5, whose root is a RelativeLayout, to eight typed child views. Either
 * inflate method inflates the layout and passes its root to bind; bind looks the views up in a
 * fixed order and returns a binding only when all are found, otherwise it throws naming the first
 * missing id. Four of its ids, R.id.u8, R.id.W8, R.id.g9 and R.id.pW, are the same ones
 * ActivityPmDisarmBackupQrcodeBinding looks up, and this binding adds lookups for R.id.v9,
 * R.id.pi, R.id.qi and R.id.LF.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;
import com.dorvania.yicamera.view.RoundImageView;

public final class ActivityPmDisarmBackupQrcode2Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCheckCompatiblity;

  @NonNull
  public final TextView btnLearnMore;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final TextView btnRegenerate;

  @NonNull
  public final CardView cvDisarmBackupPrint;

  @NonNull
  public final CardView cvDisarmBackupShare;

  @NonNull
  public final RoundImageView ivDisarmBackupQRCode;

  @NonNull
  public final LinearLayout llNote;

  /**
   * Only bind calls this, after checking every view for null, so none of the public fields can be
   * null.
   */
  private ActivityPmDisarmBackupQrcode2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckCompatiblity, @NonNull TextView btnLearnMore,
      @NonNull ProgressButton btnNext, @NonNull TextView btnRegenerate,
      @NonNull CardView cvDisarmBackupPrint, @NonNull CardView cvDisarmBackupShare,
      @NonNull RoundImageView ivDisarmBackupQRCode, @NonNull LinearLayout llNote) {
    this.rootView = rootView;
    this.btnCheckCompatiblity = btnCheckCompatiblity;
    this.btnLearnMore = btnLearnMore;
    this.btnNext = btnNext;
    this.btnRegenerate = btnRegenerate;
    this.cvDisarmBackupPrint = cvDisarmBackupPrint;
    this.cvDisarmBackupShare = cvDisarmBackupShare;
    this.ivDisarmBackupQRCode = ivDisarmBackupQRCode;
    this.llNote = llNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmDisarmBackupQrcode2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes get no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmDisarmBackupQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmDisarmBackupQrcode2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if R.id.u8 and R.id.W8 are found but R.id.g9 is not, id is R.id.g9 when the block
      // is left and the five later lookups never run.
      id = R.id.u8;
      TextView btnCheckCompatiblity = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckCompatiblity == null) {
        break missingId;
      }

      id = R.id.W8;
      TextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.v9;
      TextView btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      // The two CardView lookups differ only in id, R.id.pi then R.id.qi; because both fields have
      // the same type, swapping these ids would bind each card to the other field without any
      // error, and the same holds for the TextView lookups above.
      id = R.id.pi;
      CardView cvDisarmBackupPrint = ViewBindings.findChildViewById(rootView, id);
      if (cvDisarmBackupPrint == null) {
        break missingId;
      }

      id = R.id.qi;
      CardView cvDisarmBackupShare = ViewBindings.findChildViewById(rootView, id);
      if (cvDisarmBackupShare == null) {
        break missingId;
      }

      id = R.id.LF;
      RoundImageView ivDisarmBackupQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDisarmBackupQRCode == null) {
        break missingId;
      }

      id = R.id.pW;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ActivityPmDisarmBackupQrcode2Binding((RelativeLayout) rootView,
          btnCheckCompatiblity, btnLearnMore, btnNext, btnRegenerate, cvDisarmBackupPrint,
          cvDisarmBackupShare, ivDisarmBackupQRCode, llNote);
    }
    // getResourceName turns the numeric id of the first missing view into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
