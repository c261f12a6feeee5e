/*
 * Wraps a layout whose root is a LinearLayout and exposes 32 of its descendant views as final,
 * non-null public fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance has
 * passed the full set of lookups. bind checks the required IDs in a fixed order and stops at the
 * first missing one, turning it into a NullPointerException that names that resource, so a partly
 * filled binding is never built. The instance holds no other state, and getRoot returns the same
 * root that bind searched.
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
import com.dorvania.yicamera.view.CenterTextView;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.RoundImageView2;

public final class ActivityCloudMy2Binding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the searched view to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the constructor from a lookup
   * that bind has already checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final LabelLayout abnormalVoiceLl;

  @NonNull
  public final LabelLayout buyMyCloudLabel;

  @NonNull
  public final TextView cloudCameraNameText;

  @NonNull
  public final RoundImageView2 cloudCameraSnapImg;

  @NonNull
  public final TextView cloudDueDateText;

  @NonNull
  public final TextView cloudUploadVideoText;

  @NonNull
  public final CenterTextView ctvUrl;

  @NonNull
  public final LabelLayout enterMyCloud;

  @NonNull
  public final LabelLayout exAbilitiesTitleLL;

  @NonNull
  public final LinearLayout exLl;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final LinearLayout freeChargeBtn;

  @NonNull
  public final LinearLayout freeChargeLayout;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final LabelLayout llBird;

  @NonNull
  public final LinearLayout llCloudExpireReminder;

  @NonNull
  public final LabelLayout monitoringAreaLL;

  @NonNull
  public final LabelLayout myCloudExplain2;

  @NonNull
  public final LabelLayout myCloudMode;

  @NonNull
  public final LabelLayout myCloudPeopleStatistics;

  @NonNull
  public final LabelLayout myCloudSwitch;

  @NonNull
  public final TextView myCloudTv;

  @NonNull
  public final LabelLayout myCloudVideoDownload;

  @NonNull
  public final LabelLayout myDeviceManager;

  @NonNull
  public final LabelLayout myOrderLabel;

  @NonNull
  public final TextView myOrderTv;

  @NonNull
  public final TextView myPrivilegeTv;

  @NonNull
  public final LabelLayout personAlarmLl;

  @NonNull
  public final TextView popMessage;

  @NonNull
  public final LabelLayout schedulePowerLL;

  @NonNull
  public final TextView serviceTimeText;

  @NonNull
  public final LabelLayout timelapseLL;

  /**
   * Private so that bind is the only way to build an instance; each argument must be the non-null
   * view that bind found for the matching ID.
   */
  private ActivityCloudMy2Binding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout abnormalVoiceLl, @NonNull LabelLayout buyMyCloudLabel,
      @NonNull TextView cloudCameraNameText, @NonNull RoundImageView2 cloudCameraSnapImg,
      @NonNull TextView cloudDueDateText, @NonNull TextView cloudUploadVideoText,
      @NonNull CenterTextView ctvUrl, @NonNull LabelLayout enterMyCloud,
      @NonNull LabelLayout exAbilitiesTitleLL, @NonNull LinearLayout exLl,
      @NonNull TextView expireTimeText, @NonNull LinearLayout freeChargeBtn,
      @NonNull LinearLayout freeChargeLayout, @NonNull ImageView ivPopClose,
      @NonNull LabelLayout llBird, @NonNull LinearLayout llCloudExpireReminder,
      @NonNull LabelLayout monitoringAreaLL, @NonNull LabelLayout myCloudExplain2,
      @NonNull LabelLayout myCloudMode, @NonNull LabelLayout myCloudPeopleStatistics,
      @NonNull LabelLayout myCloudSwitch, @NonNull TextView myCloudTv,
      @NonNull LabelLayout myCloudVideoDownload, @NonNull LabelLayout myDeviceManager,
      @NonNull LabelLayout myOrderLabel, @NonNull TextView myOrderTv,
      @NonNull TextView myPrivilegeTv, @NonNull LabelLayout personAlarmLl,
      @NonNull TextView popMessage, @NonNull LabelLayout schedulePowerLL,
      @NonNull TextView serviceTimeText, @NonNull LabelLayout timelapseLL) {
    // The fields are final, so these assignments fix the view references for the binding's whole
    // life.
    this.rootView = rootView;
    this.abnormalVoiceLl = abnormalVoiceLl;
    this.buyMyCloudLabel = buyMyCloudLabel;
    this.cloudCameraNameText = cloudCameraNameText;
    this.cloudCameraSnapImg = cloudCameraSnapImg;
    this.cloudDueDateText = cloudDueDateText;
    this.cloudUploadVideoText = cloudUploadVideoText;
    this.ctvUrl = ctvUrl;
    this.enterMyCloud = enterMyCloud;
    this.exAbilitiesTitleLL = exAbilitiesTitleLL;
    this.exLl = exLl;
    this.expireTimeText = expireTimeText;
    this.freeChargeBtn = freeChargeBtn;
    this.freeChargeLayout = freeChargeLayout;
    this.ivPopClose = ivPopClose;
    this.llBird = llBird;
    this.llCloudExpireReminder = llCloudExpireReminder;
    this.monitoringAreaLL = monitoringAreaLL;
    this.myCloudExplain2 = myCloudExplain2;
    this.myCloudMode = myCloudMode;
    this.myCloudPeopleStatistics = myCloudPeopleStatistics;
    this.myCloudSwitch = myCloudSwitch;
    this.myCloudTv = myCloudTv;
    this.myCloudVideoDownload = myCloudVideoDownload;
    this.myDeviceManager = myDeviceManager;
    this.myOrderLabel = myOrderLabel;
    this.myOrderTv = myOrderTv;
    this.myPrivilegeTv = myPrivilegeTv;
    this.personAlarmLl = personAlarmLl;
    this.popMessage = popMessage;
    this.schedulePowerLL = schedulePowerLL;
    this.serviceTimeText = serviceTimeText;
    this.timelapseLL = timelapseLL;
  }

  /**
   * Returns the same LinearLayout that bind searched, which is also the view inflate produced, so
   * a caller can pass it to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the root gets no layout params from a
   * container until the caller attaches it.
   */
  @NonNull
  public static ActivityCloudMy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityCloudMy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so the inflater can use the parent to build
    // layout params for the root while the root is added by hand below, not during inflation.
    View root = inflater.inflate(R.layout.y2, parent, false);
    // Attaching happens before bind, so if a required view is missing the root has already been
    // added to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The return value is always bind's result, so the required-view checks apply to inflated
    // roots as well.
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView and assigns the result to a local of the field's
   * declared type; a view with the right ID but another type fails that cast instead of returning
   * null.
   */
  @NonNull
  public static ActivityCloudMy2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Every step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // failed, which the code after the block reads.
    missingId: {
      // For example, if this lookup succeeds but the next one returns null, the break happens with
      // id set to R.id.ab, and the exception names that resource.
      id = R.id.y;
      LabelLayout abnormalVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (abnormalVoiceLl == null) {
        break missingId;
      }

      id = R.id.ab;
      LabelLayout buyMyCloudLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyMyCloudLabel == null) {
        break missingId;
      }

      id = R.id.Ie;
      TextView cloudCameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cloudCameraNameText == null) {
        break missingId;
      }

      id = R.id.Je;
      // This slot expects a RoundImageView2, so the view under this ID must be that type or a
      // subclass of it.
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

      id = R.id.Nh;
      // This slot expects a CenterTextView, so the view under this ID must be that type or a
      // subclass of it.
      CenterTextView ctvUrl = ViewBindings.findChildViewById(rootView, id);
      if (ctvUrl == null) {
        break missingId;
      }

      id = R.id.jm;
      LabelLayout enterMyCloud = ViewBindings.findChildViewById(rootView, id);
      if (enterMyCloud == null) {
        break missingId;
      }

      id = R.id.Mn;
      LabelLayout exAbilitiesTitleLL = ViewBindings.findChildViewById(rootView, id);
      if (exAbilitiesTitleLL == null) {
        break missingId;
      }

      id = R.id.Nn;
      LinearLayout exLl = ViewBindings.findChildViewById(rootView, id);
      if (exLl == null) {
        break missingId;
      }

      id = R.id.ap;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.at;
      LinearLayout freeChargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeBtn == null) {
        break missingId;
      }

      id = R.id.bt;
      LinearLayout freeChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeLayout == null) {
        break missingId;
      }

      id = R.id.sI;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.CQ;
      LabelLayout llBird = ViewBindings.findChildViewById(rootView, id);
      if (llBird == null) {
        break missingId;
      }

      id = R.id.MR;
      LinearLayout llCloudExpireReminder = ViewBindings.findChildViewById(rootView, id);
      if (llCloudExpireReminder == null) {
        break missingId;
      }

      id = R.id.w70;
      LabelLayout monitoringAreaLL = ViewBindings.findChildViewById(rootView, id);
      if (monitoringAreaLL == null) {
        break missingId;
      }

      id = R.id.r80;
      LabelLayout myCloudExplain2 = ViewBindings.findChildViewById(rootView, id);
      if (myCloudExplain2 == null) {
        break missingId;
      }

      id = R.id.t80;
      LabelLayout myCloudMode = ViewBindings.findChildViewById(rootView, id);
      if (myCloudMode == null) {
        break missingId;
      }

      id = R.id.u80;
      LabelLayout myCloudPeopleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (myCloudPeopleStatistics == null) {
        break missingId;
      }

      id = R.id.v80;
      LabelLayout myCloudSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myCloudSwitch == null) {
        break missingId;
      }

      // The checks do not follow the field order exactly, since this one comes before the next;
      // the order only decides which ID is reported when several are missing.
      id = R.id.B80;
      TextView myCloudTv = ViewBindings.findChildViewById(rootView, id);
      if (myCloudTv == null) {
        break missingId;
      }

      id = R.id.w80;
      LabelLayout myCloudVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (myCloudVideoDownload == null) {
        break missingId;
      }

      id = R.id.y80;
      LabelLayout myDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceManager == null) {
        break missingId;
      }

      id = R.id.z80;
      LabelLayout myOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (myOrderLabel == null) {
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

      id = R.id.od0;
      LabelLayout personAlarmLl = ViewBindings.findChildViewById(rootView, id);
      if (personAlarmLl == null) {
        break missingId;
      }

      id = R.id.qe0;
      TextView popMessage = ViewBindings.findChildViewById(rootView, id);
      if (popMessage == null) {
        break missingId;
      }

      id = R.id.gp0;
      LabelLayout schedulePowerLL = ViewBindings.findChildViewById(rootView, id);
      if (schedulePowerLL == null) {
        break missingId;
      }

      id = R.id.Sz0;
      TextView serviceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeText == null) {
        break missingId;
      }

      id = R.id.DF0;
      LabelLayout timelapseLL = ViewBindings.findChildViewById(rootView, id);
      if (timelapseLL == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast needs the searched view itself to be
      // a LinearLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // message.
      return new ActivityCloudMy2Binding((LinearLayout) rootView, abnormalVoiceLl, buyMyCloudLabel,
          cloudCameraNameText, cloudCameraSnapImg, cloudDueDateText, cloudUploadVideoText, ctvUrl,
          enterMyCloud, exAbilitiesTitleLL, exLl, expireTimeText, freeChargeBtn, freeChargeLayout,
          ivPopClose, llBird, llCloudExpireReminder, monitoringAreaLL, myCloudExplain2, myCloudMode,
          myCloudPeopleStatistics, myCloudSwitch, myCloudTv, myCloudVideoDownload, myDeviceManager,
          myOrderLabel, myOrderTv, myPrivilegeTv, personAlarmLl, popMessage, schedulePowerLL,
          serviceTimeText, timelapseLL);
    }
    // Reached only through a break, so id is the first missing ID in lookup order; getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returning null, so callers
    // never receive a binding with an absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
