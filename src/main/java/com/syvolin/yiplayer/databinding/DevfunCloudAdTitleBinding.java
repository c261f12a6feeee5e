/*
 * Binds the devfun_cloud_ad_title layout, whose root is a single TextView. bind exposes that root
 * both as getRoot() and as tvTitle, so there is no ID lookup and no missing-view path.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.yiplayer.R;

public final class DevfunCloudAdTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private DevfunCloudAdTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunCloudAdTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunCloudAdTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devfun_cloud_ad_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunCloudAdTitleBinding bind(@NonNull View rootView) {
    // bind checks for null itself, so a null view fails here with the message "rootView" instead
    // of failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root view itself. A layout whose root is not a TextView throws
    // ClassCastException on this line.
    TextView tvTitle = (TextView) rootView;

    return new DevfunCloudAdTitleBinding((TextView) rootView, tvTitle);
  }
}
