/*
 * Wraps a LinearLayout-rooted layout and exposes two required TextView children, tvCall and
 * tvCopy, as final fields. Callers get an instance only through inflate or bind. inflate builds
 * the view tree from R.layout.f3 and hands the root to bind. bind looks up each child by id and
 * either builds the binding or throws an exception that names the missing id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogShowPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCopy;

  private DialogShowPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCall,
      @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.tvCall = tvCall;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attachment is done below instead, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uy;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.Nz;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      return new DialogShowPhoneBinding((LinearLayout) rootView, tvCall, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
