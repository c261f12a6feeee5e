/*
 * Binds layout R.layout.c2, whose root is a RelativeLayout, to typed fields for an IndicatorLayout
 * and a ViewPager. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind looks up the two views by id, building the holder only if both exist
 * and otherwise throwing with the name of the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.IndicatorLayout;

public final class ActivityCameraVideoBackupCheckTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorLayout pageIndicator;

  @NonNull
  public final ViewPager vpBackupTutorial;

  private ActivityCameraVideoBackupCheckTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorLayout pageIndicator, @NonNull ViewPager vpBackupTutorial) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.vpBackupTutorial = vpBackupTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraVideoBackupCheckTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraVideoBackupCheckTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent, as bind needs;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraVideoBackupCheckTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress: if Qb0 is missing, the error names Qb0 and fc1 is never
    // searched.
    missingId: {
      id = R.id.Qb0;
      IndicatorLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.fc1;
      ViewPager vpBackupTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vpBackupTutorial == null) {
        break missingId;
      }

      // Unlike the other holders here, this one needs a RelativeLayout root; any other root type
      // fails the cast.
      return new ActivityCameraVideoBackupCheckTutorialBinding((RelativeLayout) rootView,
          pageIndicator, vpBackupTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
