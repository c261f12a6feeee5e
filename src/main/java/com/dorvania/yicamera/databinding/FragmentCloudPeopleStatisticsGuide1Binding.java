/*
 * Gives typed access to the four child views of the layout R.layout.Vi, whose root is a
 * RelativeLayout. Control runs from inflate to bind, which checks each required id in sequence
 * before calling the private constructor. The first id that cannot be found ends binding with an
 * exception, so no partly filled instance can be returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CenterTextView;

public final class FragmentCloudPeopleStatisticsGuide1Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout, and the value returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack1;

  @NonNull
  public final Button btnSetting1;

  @NonNull
  public final RelativeLayout cloudStatisticsGuide1;

  @NonNull
  public final CenterTextView settingCameraTitle;

  private FragmentCloudPeopleStatisticsGuide1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack1, @NonNull Button btnSetting1,
      @NonNull RelativeLayout cloudStatisticsGuide1, @NonNull CenterTextView settingCameraTitle) {
    this.rootView = rootView;
    this.btnBack1 = btnBack1;
    this.btnSetting1 = btnSetting1;
    this.cloudStatisticsGuide1 = cloudStatisticsGuide1;
    this.settingCameraTitle = settingCameraTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPeopleStatisticsGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPeopleStatisticsGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which is what bind
    // casts and searches; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.Vi, parent, false);
    // attachToParent true needs a non-null parent, since the code calls parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPeopleStatisticsGuide1Binding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // id is reassigned before every lookup, so a break reports exactly the first missing view;
    // with btnBack1 and btnSetting1 present but no view for R.id.sf, that id is the one reported.
    missingId: {
      id = R.id.p8;
      ImageView btnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.G9;
      Button btnSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting1 == null) {
        break missingId;
      }

      id = R.id.sf;
      RelativeLayout cloudStatisticsGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (cloudStatisticsGuide1 == null) {
        break missingId;
      }

      id = R.id.hA0;
      // settingCameraTitle must be a CenterTextView; a view of another type with this id fails the
      // assignment with ClassCastException.
      CenterTextView settingCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingCameraTitle == null) {
        break missingId;
      }

      // All four lookups succeeded at this point, so no field of the new instance is null.
      return new FragmentCloudPeopleStatisticsGuide1Binding((RelativeLayout) rootView, btnBack1,
          btnSetting1, cloudStatisticsGuide1, settingCameraTitle);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
