/*
 * Binds layout R.layout.a2, whose root LinearLayout holds a Button, a LabelLayout, two
 * RelativeLayouts and six TextViews, to public final fields. The inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, then hand the root to bind. bind
 * resolves the ten views one by one in field order, stopping at the first absent id and throwing
 * with that id's resource name; only when all ten are found does it call the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final LabelLayout llSilentUpgrade;

  @NonNull
  public final TextView mTvUpdateReleaseNoteContent;

  @NonNull
  public final RelativeLayout rlCurrentVersion;

  @NonNull
  public final RelativeLayout rlNewVersion;

  @NonNull
  public final TextView tvCameraUpgradeMemo;

  @NonNull
  public final TextView tvCurrentVersionNo;

  @NonNull
  public final TextView tvNewVersionNo;

  @NonNull
  public final TextView tvUpgradeLabel;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null; the fields are then fixed for the holder's lifetime.
   */
  private ActivityCameraUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpgrade,
      @NonNull LabelLayout llSilentUpgrade, @NonNull TextView mTvUpdateReleaseNoteContent,
      @NonNull RelativeLayout rlCurrentVersion, @NonNull RelativeLayout rlNewVersion,
      @NonNull TextView tvCameraUpgradeMemo, @NonNull TextView tvCurrentVersionNo,
      @NonNull TextView tvNewVersionNo, @NonNull TextView tvUpgradeLabel,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.llSilentUpgrade = llSilentUpgrade;
    this.mTvUpdateReleaseNoteContent = mTvUpdateReleaseNoteContent;
    this.rlCurrentVersion = rlCurrentVersion;
    this.rlNewVersion = rlNewVersion;
    this.tvCameraUpgradeMemo = tvCameraUpgradeMemo;
    this.tvCurrentVersionNo = tvCurrentVersionNo;
    this.tvNewVersionNo = tvNewVersionNo;
    this.tvUpgradeLabel = tvUpgradeLabel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityCameraUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, not parent, which
    // bind requires. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was missing:
    // if ia and OY are found but A20 is not, A20 is reported and the remaining seven are not
    // looked up.
    missingId: {
      id = R.id.ia;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.OY;
      // findChildViewById is generic, so the LabelLayout type comes from this variable; a view
      // with this id of another type fails with ClassCastException at this assignment.
      LabelLayout llSilentUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llSilentUpgrade == null) {
        break missingId;
      }

      id = R.id.A20;
      TextView mTvUpdateReleaseNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvUpdateReleaseNoteContent == null) {
        break missingId;
      }

      id = R.id.wj0;
      RelativeLayout rlCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentVersion == null) {
        break missingId;
      }

      id = R.id.mk0;
      RelativeLayout rlNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlNewVersion == null) {
        break missingId;
      }

      id = R.id.EN0;
      TextView tvCameraUpgradeMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraUpgradeMemo == null) {
        break missingId;
      }

      id = R.id.xP0;
      TextView tvCurrentVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionNo == null) {
        break missingId;
      }

      id = R.id.mU0;
      TextView tvNewVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionNo == null) {
        break missingId;
      }

      id = R.id.T11;
      TextView tvUpgradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeLabel == null) {
        break missingId;
      }

      id = R.id.Z71;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityCameraUpgradeBinding((LinearLayout) rootView, btnUpgrade, llSilentUpgrade,
          mTvUpdateReleaseNoteContent, rlCurrentVersion, rlNewVersion, tvCameraUpgradeMemo,
          tvCurrentVersionNo, tvNewVersionNo, tvUpgradeLabel, txtTitle);
    }
    // Runs only after a break; the resource name of the failing id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
