/*
 * Binds the views of layout R.layout.D3: a RelativeLayout root with a single RecyclerView beneath
 * it. With one required view, bind checks it directly instead of breaking out of a labeled block,
 * and either inflate overload ends in bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdPhoneVerficationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvVerifyList;

  private ActivityFdPhoneVerficationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvVerifyList) {
    this.rootView = rootView;
    this.rvVerifyList = rvVerifyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdPhoneVerficationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdPhoneVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate plus manual addView; attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.D3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdPhoneVerficationBinding bind(@NonNull View rootView) {
    int id = R.id.Tn0;
    RecyclerView rvVerifyList = ViewBindings.findChildViewById(rootView, id);
    // A missing Tn0 view is reported by resource name and stops construction, so rvVerifyList is
    // never null.
    if (rvVerifyList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ActivityFdPhoneVerficationBinding((RelativeLayout) rootView, rvVerifyList);
  }
}
