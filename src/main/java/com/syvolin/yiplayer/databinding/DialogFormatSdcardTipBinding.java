/*
 * Wraps a dialog layout that binds nothing but its LinearLayout root. inflate loads R.layout.V2
 * and hands it to bind, which rejects null and casts the view.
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

public final class DialogFormatSdcardTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogFormatSdcardTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormatSdcardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormatSdcardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormatSdcardTipBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView". Any non-null
    // view that is not a LinearLayout instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFormatSdcardTipBinding((LinearLayout) rootView);
  }
}
