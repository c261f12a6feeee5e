/*
 * Keeps typed references to three required children of the R.layout.Tk layout, whose root is a
 * RelativeLayout, each child stored as its own custom view class. Both inflate overloads end in
 * bind, which looks the three IDs up in order and builds the instance only when all are present,
 * so no field of a returned binding is null. A missing child throws a NullPointerException that
 * names its resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.DisTouchLinearLayout;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlertPullToRefresh recyclerRefresh;

  @NonNull
  public final DisTouchLinearLayout videoEmptyLayout;

  @NonNull
  public final StickyGridHeadersGridView videoGridView;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AlertPullToRefresh recyclerRefresh,
      @NonNull DisTouchLinearLayout videoEmptyLayout,
      @NonNull StickyGridHeadersGridView videoGridView) {
    this.rootView = rootView;
    this.recyclerRefresh = recyclerRefresh;
    this.videoEmptyLayout = videoEmptyLayout;
    this.videoGridView = videoGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root, and attaching happens below. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.Tk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID is reported.
    int id;
    // The first failed lookup breaks here with id still set: if R.id.Ug0 and R.id.Q91 are both
    // absent, only R.id.Ug0 is reported.
    missingId: {
      id = R.id.Ug0;
      AlertPullToRefresh recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
        break missingId;
      }

      id = R.id.P91;
      DisTouchLinearLayout videoEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoEmptyLayout == null) {
        break missingId;
      }

      id = R.id.Q91;
      // The implicit cast means the view under R.id.Q91 must be a StickyGridHeadersGridView or a
      // subclass, or ClassCastException is thrown here.
      StickyGridHeadersGridView videoGridView = ViewBindings.findChildViewById(rootView, id);
      if (videoGridView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children have been found, so any other
      // root type fails here.
      return new FragmentVideoBinding((RelativeLayout) rootView, recyclerRefresh, videoEmptyLayout,
          videoGridView);
    }
    // The numeric ID is turned into its resource name for the message. An ID these resources do
    // not know makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
