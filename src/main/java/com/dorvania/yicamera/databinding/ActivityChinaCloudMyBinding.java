/*
 * Wraps one inflated layout tree and exposes twelve of its descendant views as typed final fields,
 * so callers can use them without repeated lookups. Both inflate overloads build the tree from
 * R.layout.k2, optionally add it to a parent, and pass the root to bind. bind resolves each view
 * id in a fixed order. It either constructs the binding or throws, naming the first id it could
 * not find. The constructor is private, so every instance comes out of bind with all fields
 * filled.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.RoundImageView2;

public final class ActivityChinaCloudMyBinding implements ViewBinding {
  /**
   * Root of the bound tree, held as a LinearLayout because bind casts the inflated root to that
   * class; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudCameraNameText;

  @NonNull
  public final RoundImageView2 cloudCameraSnapImg;

  @NonNull
  public final TextView cloudDueDateText;

  @NonNull
  public final TextView cloudUploadVideoText;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LabelLayout myCloudSwitch;

  @NonNull
  public final LabelLayout myCloudVideoDownload;

  @NonNull
  public final TextView myOrderTv;

  @NonNull
  public final TextView myPrivilegeTv;

  @NonNull
  public final TextView tvMyQueation;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final View vBlock;

  private ActivityChinaCloudMyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudCameraNameText, @NonNull RoundImageView2 cloudCameraSnapImg,
      @NonNull TextView cloudDueDateText, @NonNull TextView cloudUploadVideoText,
      @NonNull ImageView ivLogo, @NonNull LabelLayout myCloudSwitch,
      @NonNull LabelLayout myCloudVideoDownload, @NonNull TextView myOrderTv,
      @NonNull TextView myPrivilegeTv, @NonNull TextView tvMyQueation, @NonNull TextView tvRenew,
      @NonNull View vBlock) {
    this.rootView = rootView;
    this.cloudCameraNameText = cloudCameraNameText;
    this.cloudCameraSnapImg = cloudCameraSnapImg;
    this.cloudDueDateText = cloudDueDateText;
    this.cloudUploadVideoText = cloudUploadVideoText;
    this.ivLogo = ivLogo;
    this.myCloudSwitch = myCloudSwitch;
    this.myCloudVideoDownload = myCloudVideoDownload;
    this.myOrderTv = myOrderTv;
    this.myPrivilegeTv = myPrivilegeTv;
    this.tvMyQueation = tvMyQueation;
    this.tvRenew = tvRenew;
    this.vBlock = vBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChinaCloudMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChinaCloudMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // adding the view; attaching happens explicitly below, and with attachToParent true a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout lacking one of the ids throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChinaCloudMyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; for
      // example, if the first three lookups succeed and R.id.zf is absent, the exception names the
      // resource for R.id.zf.
      id = R.id.Ie;
      // findChildViewById returns null on a miss; the result is cast to the variable's type at
      // this assignment, so a view of another class throws ClassCastException instead of taking
      // the missing path.
      TextView cloudCameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cloudCameraNameText == null) {
        break missingId;
      }

      id = R.id.Je;
      RoundImageView2 cloudCameraSnapImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudCameraSnapImg == null) {
        break missingId;
      }

      id = R.id.Qe;
      TextView cloudDueDateText = ViewBindings.findChildViewById(rootView, id);
      if (cloudDueDateText == null) {
        break missingId;
      }

      id = R.id.zf;
      TextView cloudUploadVideoText = ViewBindings.findChildViewById(rootView, id);
      if (cloudUploadVideoText == null) {
        break missingId;
      }

      id = R.id.mH;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.v80;
      LabelLayout myCloudSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myCloudSwitch == null) {
        break missingId;
      }

      id = R.id.w80;
      LabelLayout myCloudVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (myCloudVideoDownload == null) {
        break missingId;
      }

      id = R.id.E80;
      TextView myOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTv == null) {
        break missingId;
      }

      id = R.id.F80;
      TextView myPrivilegeTv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivilegeTv == null) {
        break missingId;
      }

      id = R.id.D51;
      TextView tvMyQueation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyQueation == null) {
        break missingId;
      }

      id = R.id.bX0;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.X81;
      View vBlock = ViewBindings.findChildViewById(rootView, id);
      if (vBlock == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivityChinaCloudMyBinding((LinearLayout) rootView, cloudCameraNameText,
          cloudCameraSnapImg, cloudDueDateText, cloudUploadVideoText, ivLogo, myCloudSwitch,
          myCloudVideoDownload, myOrderTv, myPrivilegeTv, tvMyQueation, tvRenew, vBlock);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
