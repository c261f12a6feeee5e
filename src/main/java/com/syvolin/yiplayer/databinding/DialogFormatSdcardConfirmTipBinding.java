/*
 * Wraps a dialog layout whose only bound view is its LinearLayout root. inflate inflates
 * R.layout.U2 and passes the result to bind, which only checks for null and casts.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.yiplayer.R;

public final class DialogFormatSdcardConfirmTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogFormatSdcardConfirmTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormatSdcardConfirmTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormatSdcardConfirmTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormatSdcardConfirmTipBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so the only failures are a null view, reported as a
    // NullPointerException carrying "rootView", or a root that is not a LinearLayout and fails the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFormatSdcardConfirmTipBinding((LinearLayout) rootView);
  }
}
