/*
 * Binds a CardView-rooted layout that holds one EditText (etCode) and four TextViews, all
 * required. Creation runs inflate, which expands R.layout.j3, and then bind, which looks up the
 * five children in field order. bind either returns a fully populated binding or throws, so no
 * instance ever exists with a null field.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private so that only bind can build an instance, and only after all five
   * lookups succeed.
   */
  private DialogVerifyCodeBinding(@NonNull CardView rootView, @NonNull EditText etCode,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyCodeBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup returns null and breaks out, the throw below
    // reports that exact id. If etCode and tvCancel are found but tvConfirm is absent, the message
    // names R.id.Fz.
    int id;
    missingId: {
      id = R.id.y8;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.Wy;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.Fz;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.ID;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // R.id.JD is also the title id in DialogTrackChangeBinding. That causes no clash, because
      // each lookup only searches below the rootView passed in.
      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVerifyCodeBinding((CardView) rootView, etCode, tvCancel, tvConfirm, tvTip,
          tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
