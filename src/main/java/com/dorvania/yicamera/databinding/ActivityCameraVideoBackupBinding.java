/*
 * Gives typed access to layout R.layout.b2: a root LinearLayout with one ImageView, nine
 * LabelLayouts, three LinearLayouts, a ScrollView and seven TextViews, each in a public final
 * field. Callers get a holder through either inflate overload, which inflates the layout and
 * forwards its root to bind, or through bind on an existing view. bind checks all twenty-one ids
 * in the order the fields are declared and throws at the first one absent, naming it; the holder
 * is built only when every view was found, so none of its fields is ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraVideoBackupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind was given, not a looked-up
   * child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final LabelLayout llDiskBackupDay;

  @NonNull
  public final LabelLayout llDiskBackupHD;

  @NonNull
  public final LabelLayout llDiskBackupMonth;

  @NonNull
  public final LabelLayout llDiskBackupSD;

  @NonNull
  public final LabelLayout llDiskBackupUnlimited;

  @NonNull
  public final LabelLayout llDiskBackupWeek;

  @NonNull
  public final LabelLayout llDiskMobile;

  @NonNull
  public final LabelLayout llDiskRouter;

  @NonNull
  public final LinearLayout llNotFind;

  @NonNull
  public final LinearLayout llResolutionSetting;

  @NonNull
  public final LinearLayout llRouterBackupLayout;

  @NonNull
  public final LabelLayout llRouterBackupSwitch;

  @NonNull
  public final ScrollView svRouterBackupLayout;

  @NonNull
  public final TextView tvCameraVideoCanNotBackup;

  @NonNull
  public final TextView tvResolutionTitle;

  @NonNull
  public final TextView tvRouterDes1;

  @NonNull
  public final TextView tvRouterDes2;

  @NonNull
  public final TextView tvRouterSpace;

  @NonNull
  public final TextView tvVideoBackupCheckTutorial;

  @NonNull
  public final TextView tvVideoBackupTime;

  /**
   * Private, with the views passed positionally in field order; only bind calls it, after every
   * lookup has returned non-null.
   */
  private ActivityCameraVideoBackupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRouter, @NonNull LabelLayout llDiskBackupDay,
      @NonNull LabelLayout llDiskBackupHD, @NonNull LabelLayout llDiskBackupMonth,
      @NonNull LabelLayout llDiskBackupSD, @NonNull LabelLayout llDiskBackupUnlimited,
      @NonNull LabelLayout llDiskBackupWeek, @NonNull LabelLayout llDiskMobile,
      @NonNull LabelLayout llDiskRouter, @NonNull LinearLayout llNotFind,
      @NonNull LinearLayout llResolutionSetting, @NonNull LinearLayout llRouterBackupLayout,
      @NonNull LabelLayout llRouterBackupSwitch, @NonNull ScrollView svRouterBackupLayout,
      @NonNull TextView tvCameraVideoCanNotBackup, @NonNull TextView tvResolutionTitle,
      @NonNull TextView tvRouterDes1, @NonNull TextView tvRouterDes2,
      @NonNull TextView tvRouterSpace, @NonNull TextView tvVideoBackupCheckTutorial,
      @NonNull TextView tvVideoBackupTime) {
    this.rootView = rootView;
    this.ivRouter = ivRouter;
    this.llDiskBackupDay = llDiskBackupDay;
    this.llDiskBackupHD = llDiskBackupHD;
    this.llDiskBackupMonth = llDiskBackupMonth;
    this.llDiskBackupSD = llDiskBackupSD;
    this.llDiskBackupUnlimited = llDiskBackupUnlimited;
    this.llDiskBackupWeek = llDiskBackupWeek;
    this.llDiskMobile = llDiskMobile;
    this.llDiskRouter = llDiskRouter;
    this.llNotFind = llNotFind;
    this.llResolutionSetting = llResolutionSetting;
    this.llRouterBackupLayout = llRouterBackupLayout;
    this.llRouterBackupSwitch = llRouterBackupSwitch;
    this.svRouterBackupLayout = svRouterBackupLayout;
    this.tvCameraVideoCanNotBackup = tvCameraVideoCanNotBackup;
    this.tvResolutionTitle = tvResolutionTitle;
    this.tvRouterDes1 = tvRouterDes1;
    this.tvRouterDes2 = tvRouterDes2;
    this.tvRouterSpace = tvRouterSpace;
    this.tvVideoBackupCheckTutorial = tvVideoBackupCheckTutorial;
    this.tvVideoBackupTime = tvVideoBackupTime;
  }

  /**
   * Returns the root typed as LinearLayout rather than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraVideoBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given a container's layout parameters nor attached; the
    // caller must add getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraVideoBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root rather than parent, which bind needs,
    // while parent still supplies layout parameters. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraVideoBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null the break
    // carries that id out of the block. For example, if SI, hT and iT are found but jT is not, the
    // error names jT and the eighteen later ids are never searched.
    missingId: {
      id = R.id.SI;
      ImageView ivRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivRouter == null) {
        break missingId;
      }

      id = R.id.hT;
      // findChildViewById is generic and its result type comes from the variable, so if this id
      // belongs to a view that is not a LabelLayout the assignment throws ClassCastException
      // instead of breaking out.
      LabelLayout llDiskBackupDay = ViewBindings.findChildViewById(rootView, id);
      if (llDiskBackupDay == null) {
        break missingId;
      }

      id = R.id.iT;
      LabelLayout llDiskBackupHD = ViewBindings.findChildViewById(rootView, id);
      if (llDiskBackupHD == null) {
        break missingId;
      }

      id = R.id.jT;
      LabelLayout llDiskBackupMonth = ViewBindings.findChildViewById(rootView, id);
      if (llDiskBackupMonth == null) {
        break missingId;
      }

      id = R.id.kT;
      LabelLayout llDiskBackupSD = ViewBindings.findChildViewById(rootView, id);
      if (llDiskBackupSD == null) {
        break missingId;
      }

      id = R.id.lT;
      LabelLayout llDiskBackupUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (llDiskBackupUnlimited == null) {
        break missingId;
      }

      id = R.id.mT;
      LabelLayout llDiskBackupWeek = ViewBindings.findChildViewById(rootView, id);
      if (llDiskBackupWeek == null) {
        break missingId;
      }

      id = R.id.nT;
      LabelLayout llDiskMobile = ViewBindings.findChildViewById(rootView, id);
      if (llDiskMobile == null) {
        break missingId;
      }

      id = R.id.oT;
      LabelLayout llDiskRouter = ViewBindings.findChildViewById(rootView, id);
      if (llDiskRouter == null) {
        break missingId;
      }

      id = R.id.oW;
      // These three are plain LinearLayouts nested under the root, found by id like the other
      // views.
      LinearLayout llNotFind = ViewBindings.findChildViewById(rootView, id);
      if (llNotFind == null) {
        break missingId;
      }

      id = R.id.LX;
      LinearLayout llResolutionSetting = ViewBindings.findChildViewById(rootView, id);
      if (llResolutionSetting == null) {
        break missingId;
      }

      id = R.id.YX;
      LinearLayout llRouterBackupLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRouterBackupLayout == null) {
        break missingId;
      }

      id = R.id.ZX;
      LabelLayout llRouterBackupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llRouterBackupSwitch == null) {
        break missingId;
      }

      id = R.id.VC0;
      // The ScrollView, like every other lookup here, must be present; a null result stops binding
      // even if all earlier views were found.
      ScrollView svRouterBackupLayout = ViewBindings.findChildViewById(rootView, id);
      if (svRouterBackupLayout == null) {
        break missingId;
      }

      id = R.id.IN0;
      TextView tvCameraVideoCanNotBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraVideoCanNotBackup == null) {
        break missingId;
      }

      id = R.id.nX0;
      TextView tvResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionTitle == null) {
        break missingId;
      }

      id = R.id.zX0;
      TextView tvRouterDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterDes1 == null) {
        break missingId;
      }

      id = R.id.AX0;
      TextView tvRouterDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterDes2 == null) {
        break missingId;
      }

      id = R.id.BX0;
      TextView tvRouterSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterSpace == null) {
        break missingId;
      }

      id = R.id.B21;
      TextView tvVideoBackupCheckTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBackupCheckTutorial == null) {
        break missingId;
      }

      id = R.id.C21;
      // Last of the twenty-one lookups; passing it means every field of the holder will be
      // non-null.
      TextView tvVideoBackupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBackupTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException; the
      // arguments follow the constructor's field order.
      return new ActivityCameraVideoBackupBinding((LinearLayout) rootView, ivRouter,
          llDiskBackupDay, llDiskBackupHD, llDiskBackupMonth, llDiskBackupSD, llDiskBackupUnlimited,
          llDiskBackupWeek, llDiskMobile, llDiskRouter, llNotFind, llResolutionSetting,
          llRouterBackupLayout, llRouterBackupSwitch, svRouterBackupLayout,
          tvCameraVideoCanNotBackup, tvResolutionTitle, tvRouterDes1, tvRouterDes2, tvRouterSpace,
          tvVideoBackupCheckTutorial, tvVideoBackupTime);
    }
    // Reached only through a break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
