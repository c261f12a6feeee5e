/*
 * Binds the three child views of the layout R.layout.Wi, whose root is a RelativeLayout, to final
 * fields. inflate builds the tree and calls bind. bind finds the children by id in order and
 * throws on the first one that is missing.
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

public final class FragmentCloudPeopleStatisticsGuide2Binding implements ViewBinding {
  /**
   * Stored by bind after a cast to RelativeLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack2;

  @NonNull
  public final Button btnSetting2;

  @NonNull
  public final RelativeLayout cloudStatisticsGuide2;

  private FragmentCloudPeopleStatisticsGuide2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack2, @NonNull Button btnSetting2,
      @NonNull RelativeLayout cloudStatisticsGuide2) {
    this.rootView = rootView;
    this.btnBack2 = btnBack2;
    this.btnSetting2 = btnSetting2;
    this.cloudStatisticsGuide2 = cloudStatisticsGuide2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPeopleStatisticsGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPeopleStatisticsGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view, which bind needs; attaching
    // is done below only on request.
    View root = inflater.inflate(R.layout.Wi, parent, false);
    // parent must not be null when this branch runs, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPeopleStatisticsGuide2Binding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // The three lookups run in order and the first one that returns null breaks out; if btnBack2
    // is missing, id stays R.id.q8 and neither later id is checked.
    missingId: {
      id = R.id.q8;
      ImageView btnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.H9;
      Button btnSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting2 == null) {
        break missingId;
      }

      id = R.id.tf;
      RelativeLayout cloudStatisticsGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (cloudStatisticsGuide2 == null) {
        break missingId;
      }

      // Reached only after all three views were found.
      return new FragmentCloudPeopleStatisticsGuide2Binding((RelativeLayout) rootView, btnBack2,
          btnSetting2, cloudStatisticsGuide2);
    }
    // Reports the failing id by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
