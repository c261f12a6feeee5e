/*
 * Binds the item_new_main_banner layout. inflate creates the tree, and bind finds the single
 * required BannerView child and wraps it together with the FrameLayout root. A missing child makes
 * bind throw a NullPointerException naming the id. A root of another type fails the cast with
 * ClassCastException.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.BannerView;

public final class ItemNewMainBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView topBannerView;

  private ItemNewMainBannerBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView topBannerView) {
    this.rootView = rootView;
    this.topBannerView = topBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned. addView attaches it only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_new_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      // The only lookup; if it fails, the break leaves id holding this id for the error path
      // below.
      id = R.id.top_banner_view;
      BannerView topBannerView = ViewBindings.findChildViewById(rootView, id);
      if (topBannerView == null) {
        break missingId;
      }

      return new ItemNewMainBannerBinding((FrameLayout) rootView, topBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
