/*
 * Binds the root RelativeLayout of a photo face viewer layout and holds four children: an
 * ImageView, a LinearLayout, a TextView and a ViewPager. An inflate overload or a direct bind call
 * yields the binding. bind resolves the four ids in order and constructs the object only when all
 * are found; otherwise it throws naming the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;

public final class ActivityPhotofaceViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumDownload;

  @NonNull
  public final LinearLayout controllRelative;

  @NonNull
  public final TextView faceNum;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityPhotofaceViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumDownload, @NonNull LinearLayout controllRelative,
      @NonNull TextView faceNum, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.albumDownload = albumDownload;
    this.controllRelative = controllRelative;
    this.faceNum = faceNum;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotofaceViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotofaceViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is a separate step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.U4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotofaceViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.i2;
      ImageView albumDownload = ViewBindings.findChildViewById(rootView, id);
      if (albumDownload == null) {
        break missingId;
      }

      // Wg is also looked up as the LinearLayout named controllRelative in
      // ActivityPhotoViewerBinding; each binding searches only the tree it is given.
      id = R.id.Wg;
      LinearLayout controllRelative = ViewBindings.findChildViewById(rootView, id);
      if (controllRelative == null) {
        break missingId;
      }

      id = R.id.pp;
      TextView faceNum = ViewBindings.findChildViewById(rootView, id);
      if (faceNum == null) {
        break missingId;
      }

      // D20 is typed ViewPager here, while ActivityPhotoViewerBinding reads the same id as
      // ScrollableViewPager; each cast applies only to the view found in its own layout.
      id = R.id.D20;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout in addition to all four children being present.
      return new ActivityPhotofaceViewerBinding((RelativeLayout) rootView, albumDownload,
          controllRelative, faceNum, mViewPager);
    }
    // If only pp is missing, id holds R.id.pp after i2 and Wg resolved, and the message reports
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
