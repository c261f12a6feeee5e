/*
 * Binds layout R.layout.ev, a RelativeLayout root with an ImageView, four TextViews and one
 * untyped View, to final fields. Callers inflate through either overload, which routes the new
 * root into bind, or call bind on an existing root. bind checks six ids in a fixed order and
 * builds the binding only when every one resolves. The first missing id ends the lookups and is
 * reported in a NullPointerException.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopApDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvDownload;

  /**
   * Held as a plain View, so any view class under R.id.mT0 satisfies the binding despite the tv
   * prefix of its name.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvVersion;

  private PopApDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvCancel, @NonNull TextView tvDevices, @NonNull TextView tvDownload,
      @NonNull View tvLine, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvCancel = tvCancel;
    this.tvDevices = tvDevices;
    this.tvDownload = tvDownload;
    this.tvLine = tvLine;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopApDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopApDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so inflate returns the root itself. The explicit addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.ev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopApDownloadBinding bind(@NonNull View rootView) {
    int id;
    // For example, with ivImg, tvCancel and tvDevices present but tvDownload absent, id is
    // R.id.xQ0 at the break, and the last two lookups never run.
    missingId: {
      id = R.id.LG;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.hQ0;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.xQ0;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.mT0;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.v21;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and any other root type throws ClassCastException
      // here.
      return new PopApDownloadBinding((RelativeLayout) rootView, ivImg, tvCancel, tvDevices,
          tvDownload, tvLine, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
