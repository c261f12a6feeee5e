/*
 * Binds a layout whose root is itself a TextView with no child lookups. inflate builds it from
 * R.layout.Dv and passes it to bind, which only checks for null and casts.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class PopupReadTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopupReadTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.Dv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadTipBinding bind(@NonNull View rootView) {
    // With no children to search, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    return new PopupReadTipBinding((TextView) rootView);
  }
}
