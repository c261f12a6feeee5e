/*
 * Binds a layout whose root is itself a TextView, so the only view held is that root. Both inflate
 * overloads end in bind, and bind can also wrap a view inflated elsewhere.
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

public final class ItemCheckinBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCheckinBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can supply layout params. Attaching
    // is then done by hand only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.qm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored and break
    // getRoot's non-null promise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCheckinBinding((TextView) rootView);
  }
}
