/*
 * Binds a ScrollView-rooted screen with three ImageViews and seven TextViews, every one of them
 * required. inflate expands R.layout.m3 and passes the root to bind. bind searches the root's
 * descendants for ten ids in field order and builds the binding only if all ten resolve. A missing
 * child stops the search at once and raises a NullPointerException naming that id, so a partly
 * matching layout never yields an instance. The root must be a ScrollView for the cast in bind to
 * succeed.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentBabyCareBinding implements ViewBinding {
  /**
   * This field is kept private and exposed only through getRoot, which returns the ScrollView type
   * so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivConsolationIcon;

  @NonNull
  public final ImageView ivCryIcon;

  @NonNull
  public final ImageView ivSootheIcon;

  @NonNull
  public final TextView tvConsolationLabel;

  @NonNull
  public final TextView tvConsolationTime;

  @NonNull
  public final TextView tvCryCount;

  @NonNull
  public final TextView tvCryLabel;

  @NonNull
  public final TextView tvSootheCount;

  @NonNull
  public final TextView tvSootheLabel;

  @NonNull
  public final TextView tvStatisticsTitle;

  private FragmentBabyCareBinding(@NonNull ScrollView rootView, @NonNull ImageView ivConsolationIcon,
      @NonNull ImageView ivCryIcon, @NonNull ImageView ivSootheIcon,
      @NonNull TextView tvConsolationLabel, @NonNull TextView tvConsolationTime,
      @NonNull TextView tvCryCount, @NonNull TextView tvCryLabel, @NonNull TextView tvSootheCount,
      @NonNull TextView tvSootheLabel, @NonNull TextView tvStatisticsTitle) {
    this.rootView = rootView;
    this.ivConsolationIcon = ivConsolationIcon;
    this.ivCryIcon = ivCryIcon;
    this.ivSootheIcon = ivSootheIcon;
    this.tvConsolationLabel = tvConsolationLabel;
    this.tvConsolationTime = tvConsolationTime;
    this.tvCryCount = tvCryCount;
    this.tvCryLabel = tvCryLabel;
    this.tvSootheCount = tvSootheCount;
    this.tvSootheLabel = tvSootheLabel;
    this.tvStatisticsTitle = tvStatisticsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyCareBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false). The returned root has no parent and no
    // layout params taken from one, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from adding the view to parent, while a non-null parent still
    // supplies layout params. addView attaches the view only when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyCareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the throw. id is reassigned
    // before each lookup, so after a break it holds the id that returned null. For example, it
    // holds R.id.Qz when the first six views resolve but tvCryLabel does not.
    missingId: {
      id = R.id.Bd;
      ImageView ivConsolationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConsolationIcon == null) {
        break missingId;
      }

      id = R.id.Gd;
      ImageView ivCryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCryIcon == null) {
        break missingId;
      }

      id = R.id.wf;
      ImageView ivSootheIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSootheIcon == null) {
        break missingId;
      }

      id = R.id.Jz;
      TextView tvConsolationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConsolationLabel == null) {
        break missingId;
      }

      id = R.id.Kz;
      TextView tvConsolationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConsolationTime == null) {
        break missingId;
      }

      id = R.id.Pz;
      TextView tvCryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCryCount == null) {
        break missingId;
      }

      id = R.id.Qz;
      TextView tvCryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCryLabel == null) {
        break missingId;
      }

      id = R.id.hD;
      TextView tvSootheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSootheCount == null) {
        break missingId;
      }

      id = R.id.iD;
      TextView tvSootheLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSootheLabel == null) {
        break missingId;
      }

      id = R.id.pD;
      TextView tvStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTitle == null) {
        break missingId;
      }

      return new FragmentBabyCareBinding((ScrollView) rootView, ivConsolationIcon, ivCryIcon,
          ivSootheIcon, tvConsolationLabel, tvConsolationTime, tvCryCount, tvCryLabel, tvSootheCount,
          tvSootheLabel, tvStatisticsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
