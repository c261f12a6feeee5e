/*
 * Binds the dialog_picture_code layout to typed references for its RelativeLayout root and five
 * children: an EditText, a FrameLayout, an ImageView, a ProgressBar and a TextView. inflate
 * creates the tree and passes it to bind. bind resolves the five IDs in order and either returns a
 * binding holding all of them or throws naming the first missing ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogPictureCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvConfirm;

  private DialogPictureCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull FrameLayout flCode, @NonNull ImageView ivCode, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.flCode = flCode;
    this.ivCode = ivCode;
    this.pbLoading = pbLoading;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated RelativeLayout itself, and parent is
    // only used for its layout params.
    View root = inflater.inflate(R.layout.dialog_picture_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.fl_code;
      FrameLayout flCode = ViewBindings.findChildViewById(rootView, id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      // A missing pb_loading is reported only if et_code, fl_code and iv_code were all found
      // before it.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogPictureCodeBinding((RelativeLayout) rootView, etCode, flCode, ivCode,
          pbLoading, tvConfirm);
    }
    // The exception names the resource rather than a bare number, e.g. an absent tv_confirm gives
    // a message ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
