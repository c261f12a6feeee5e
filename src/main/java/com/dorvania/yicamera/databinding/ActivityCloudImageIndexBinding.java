/*
 * Holds typed references to seven descendant views of one inflated layout whose root is a
 * LinearLayout. The inflate overloads turn the layout resource into a view tree and pass it to
 * bind. bind can also be called on a tree inflated elsewhere. bind looks up each required view by
 * ID and builds the holder only when all of them are found, so a returned object never carries a
 * null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.dorvania.yicamera.view.AlertPullToRefresh;

/**
 * The constructor is private, so bind is the only place instances are created, and every field
 * points into the tree that getRoot returns.
 */
public final class ActivityCloudImageIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudImageEmptyDes;

  @NonNull
  public final RelativeLayout cloudImageEmptyLayout;

  @NonNull
  public final StickyGridHeadersGridView cloudImageGridView;

  @NonNull
  public final TextView cloudImageOpenAlert;

  @NonNull
  public final AlertPullToRefresh cloudImagePullToRefresh;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView dateTextView;

  private ActivityCloudImageIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudImageEmptyDes, @NonNull RelativeLayout cloudImageEmptyLayout,
      @NonNull StickyGridHeadersGridView cloudImageGridView,
      @NonNull TextView cloudImageOpenAlert, @NonNull AlertPullToRefresh cloudImagePullToRefresh,
      @NonNull RelativeLayout dateLayout, @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.cloudImageEmptyDes = cloudImageEmptyDes;
    this.cloudImageEmptyLayout = cloudImageEmptyLayout;
    this.cloudImageGridView = cloudImageGridView;
    this.cloudImageOpenAlert = cloudImageOpenAlert;
    this.cloudImagePullToRefresh = cloudImagePullToRefresh;
    this.dateLayout = dateLayout;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudImageIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container, and the
    // caller must attach the returned tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudImageIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false so that attaching happens through the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudImageIndexBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one not found is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code,
    // with id still holding the ID that failed; each generic lookup also casts to its declared
    // type, so a view of the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.Te;
      TextView cloudImageEmptyDes = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageEmptyDes == null) {
        break missingId;
      }

      id = R.id.Ue;
      RelativeLayout cloudImageEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageEmptyLayout == null) {
        break missingId;
      }

      id = R.id.Ve;
      StickyGridHeadersGridView cloudImageGridView = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageGridView == null) {
        break missingId;
      }

      id = R.id.Ye;
      TextView cloudImageOpenAlert = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageOpenAlert == null) {
        break missingId;
      }

      id = R.id.Ze;
      AlertPullToRefresh cloudImagePullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cloudImagePullToRefresh == null) {
        break missingId;
      }

      id = R.id.oj;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.qj;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The root is cast here, so bind accepts only a tree whose top view is a LinearLayout.
      return new ActivityCloudImageIndexBinding((LinearLayout) rootView, cloudImageEmptyDes,
          cloudImageEmptyLayout, cloudImageGridView, cloudImageOpenAlert, cloudImagePullToRefresh,
          dateLayout, dateTextView);
    }
    // Example: if the first three views are found but none carries R.id.Ye, id is still R.id.Ye
    // here and the message ends with that resource's full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
