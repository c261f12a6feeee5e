/*
 * Gives typed access to the devfun_cloud_ad layout. Its LinearLayout root holds a RecyclerView and
 * two TextViews. inflate builds the tree, and bind stores the root as llLiveCloud1, then finds the
 * three children by ID in order. If a child is missing, bind throws a NullPointerException naming
 * the first absent ID.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunCloudAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout llLiveCloud1;

  @NonNull
  public final RecyclerView rvCloudAd;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSubTitle;

  private DevfunCloudAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLiveCloud1,
      @NonNull RecyclerView rvCloudAd, @NonNull TextView tvOpen,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.llLiveCloud1 = llLiveCloud1;
    this.rvCloudAd = rvCloudAd;
    this.tvOpen = tvOpen;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunCloudAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching, if requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.devfun_cloud_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunCloudAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any ID is checked.
      LinearLayout llLiveCloud1 = (LinearLayout) rootView;

      // id is set before each search, so a break leaves the absent view's ID in id. For example,
      // if rv_cloud_ad is found but tv_open is not, id is R.id.tv_open.
      id = R.id.rv_cloud_ad;
      RecyclerView rvCloudAd = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudAd == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new DevfunCloudAdBinding((LinearLayout) rootView, llLiveCloud1, rvCloudAd, tvOpen,
          tvSubTitle);
    }
    // Converts that ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
