/*
 * Binds the three text views of grid item layout R.layout.dl to typed fields. inflate builds the
 * tree and calls bind. bind finds cloudImageSubtitle, cloudImageSubtitle2 and cloudImageTitle in
 * that order and passes them, with the LinearLayout root, to the private constructor. The first id
 * not found stops the lookups, and bind throws an exception naming that id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Instances come only from bind; each field holds the same view for the binding's life.
 */
public final class GridItemCloudTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudImageSubtitle;

  @NonNull
  public final TextView cloudImageSubtitle2;

  @NonNull
  public final TextView cloudImageTitle;

  /**
   * All three parameters are TextViews, so a swapped argument in bind would compile yet bind the
   * wrong view; the order must match.
   */
  private GridItemCloudTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudImageSubtitle, @NonNull TextView cloudImageSubtitle2,
      @NonNull TextView cloudImageTitle) {
    this.rootView = rootView;
    this.cloudImageSubtitle = cloudImageSubtitle;
    this.cloudImageSubtitle2 = cloudImageSubtitle2;
    this.cloudImageTitle = cloudImageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemCloudTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemCloudTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the root is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemCloudTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups go af, bf, cf. With bf and cf both absent, the message names bf only, because the
      // break ends the block at the first failure.
      id = R.id.af;
      TextView cloudImageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageSubtitle == null) {
        break missingId;
      }

      id = R.id.bf;
      TextView cloudImageSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageSubtitle2 == null) {
        break missingId;
      }

      id = R.id.cf;
      TextView cloudImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown after all lookups pass.
      return new GridItemCloudTitleBinding((LinearLayout) rootView, cloudImageSubtitle,
          cloudImageSubtitle2, cloudImageTitle);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
