/*
 * Keeps typed references to the views of a second layout resource, built the same way as
 * ActivityAlertVideoPlayer2Binding. inflate creates the tree and hands its root to bind. bind
 * finds each child by id in a fixed order, throws with the resource name of the first id it cannot
 * find, and otherwise passes every view to the private constructor. The instance then only stores
 * those references. Several ids here, such as R.id.C2, R.id.op and R.id.ec1, also appear in the
 * other binding. Each bind searches only under its own root, so the shared ids do not clash.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.dorvania.yicamera.view.SlideLockView;

public final class ActivityAlertVideoPlayerBinding implements ViewBinding {
  /**
   * Root passed to bind, kept as RelativeLayout. The cast happens in bind's return statement, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertControllLayout;

  @NonNull
  public final ImageView alertDelete;

  @NonNull
  public final ImageView alertEdit;

  @NonNull
  public final ImageView alertSave;

  @NonNull
  public final ImageView alertShare;

  @NonNull
  public final ImageView alertSos;

  @NonNull
  public final ImageView alertVoice;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button btUnderstandProduct;

  @NonNull
  public final TextView faceDes;

  @NonNull
  public final LinearLayout facelist;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final LinearLayout llAlarmFace;

  @NonNull
  public final LinearLayout llNavigationDots;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlE911;

  @NonNull
  public final SlideLockView slideLock;

  @NonNull
  public final TextView tvE911RegisterTip;

  @NonNull
  public final TextView tvE911SuccessTip;

  @NonNull
  public final TextView tvE911Tip;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id. That is not true of
   * the other fields, whose lookups are cast to a specific widget class.
   */
  @NonNull
  public final View vMarginTop;

  @NonNull
  public final LinearLayout videoControllLayout;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final ViewPager vpAlertVideoImages;

  /**
   * Called only from bind with views that were all found. The argument order in bind must match
   * this list, because adjacent parameters of the same type, such as the TextView tips, would
   * silently swap if reordered.
   */
  private ActivityAlertVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertControllLayout, @NonNull ImageView alertDelete,
      @NonNull ImageView alertEdit, @NonNull ImageView alertSave, @NonNull ImageView alertShare,
      @NonNull ImageView alertSos, @NonNull ImageView alertVoice,
      @NonNull FrameLayout bannerContainer, @NonNull Button btUnderstandProduct,
      @NonNull TextView faceDes, @NonNull LinearLayout facelist, @NonNull ImageView ivAdClose,
      @NonNull LinearLayout llAlarmFace, @NonNull LinearLayout llNavigationDots,
      @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlE911, @NonNull SlideLockView slideLock,
      @NonNull TextView tvE911RegisterTip, @NonNull TextView tvE911SuccessTip,
      @NonNull TextView tvE911Tip, @NonNull TextView tvSubtitle, @NonNull View vMarginTop,
      @NonNull LinearLayout videoControllLayout, @NonNull RelativeLayout videoRelative,
      @NonNull ViewPager vpAlertVideoImages) {
    this.rootView = rootView;
    this.alertControllLayout = alertControllLayout;
    this.alertDelete = alertDelete;
    this.alertEdit = alertEdit;
    this.alertSave = alertSave;
    this.alertShare = alertShare;
    this.alertSos = alertSos;
    this.alertVoice = alertVoice;
    this.bannerContainer = bannerContainer;
    this.btUnderstandProduct = btUnderstandProduct;
    this.faceDes = faceDes;
    this.facelist = facelist;
    this.ivAdClose = ivAdClose;
    this.llAlarmFace = llAlarmFace;
    this.llNavigationDots = llNavigationDots;
    this.rlAd = rlAd;
    this.rlE911 = rlE911;
    this.slideLock = slideLock;
    this.tvE911RegisterTip = tvE911RegisterTip;
    this.tvE911SuccessTip = tvE911SuccessTip;
    this.tvE911Tip = tvE911Tip;
    this.tvSubtitle = tvSubtitle;
    this.vMarginTop = vMarginTop;
    this.videoControllLayout = videoControllLayout;
    this.videoRelative = videoRelative;
    this.vpAlertVideoImages = vpAlertVideoImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. That is the view bind must search, and parent is used only to build layout
    // parameters.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a bind that throws still leaves the root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out on the first null leaves id pointing at
    // the absent view. For example, if R.id.B2 is found but R.id.C2 is not, id is R.id.C2 at the
    // break, and the later lookups never run.
    missingId: {
      id = R.id.B2;
      LinearLayout alertControllLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertControllLayout == null) {
        break missingId;
      }

      id = R.id.C2;
      ImageView alertDelete = ViewBindings.findChildViewById(rootView, id);
      if (alertDelete == null) {
        break missingId;
      }

      id = R.id.E2;
      ImageView alertEdit = ViewBindings.findChildViewById(rootView, id);
      if (alertEdit == null) {
        break missingId;
      }

      id = R.id.P2;
      ImageView alertSave = ViewBindings.findChildViewById(rootView, id);
      if (alertSave == null) {
        break missingId;
      }

      id = R.id.S2;
      ImageView alertShare = ViewBindings.findChildViewById(rootView, id);
      if (alertShare == null) {
        break missingId;
      }

      id = R.id.U2;
      ImageView alertSos = ViewBindings.findChildViewById(rootView, id);
      if (alertSos == null) {
        break missingId;
      }

      id = R.id.b3;
      ImageView alertVoice = ViewBindings.findChildViewById(rootView, id);
      if (alertVoice == null) {
        break missingId;
      }

      id = R.id.m5;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.e8;
      Button btUnderstandProduct = ViewBindings.findChildViewById(rootView, id);
      if (btUnderstandProduct == null) {
        break missingId;
      }

      id = R.id.op;
      TextView faceDes = ViewBindings.findChildViewById(rootView, id);
      if (faceDes == null) {
        break missingId;
      }

      id = R.id.sp;
      LinearLayout facelist = ViewBindings.findChildViewById(rootView, id);
      if (facelist == null) {
        break missingId;
      }

      id = R.id.OC;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.CP;
      LinearLayout llAlarmFace = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmFace == null) {
        break missingId;
      }

      id = R.id.JV;
      LinearLayout llNavigationDots = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationDots == null) {
        break missingId;
      }

      id = R.id.xi0;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.cm0;
      RelativeLayout rlE911 = ViewBindings.findChildViewById(rootView, id);
      if (rlE911 == null) {
        break missingId;
      }

      id = R.id.VA0;
      SlideLockView slideLock = ViewBindings.findChildViewById(rootView, id);
      if (slideLock == null) {
        break missingId;
      }

      id = R.id.DQ0;
      TextView tvE911RegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvE911RegisterTip == null) {
        break missingId;
      }

      id = R.id.EQ0;
      TextView tvE911SuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvE911SuccessTip == null) {
        break missingId;
      }

      id = R.id.FQ0;
      TextView tvE911Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvE911Tip == null) {
        break missingId;
      }

      id = R.id.i01;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.k91;
      View vMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (vMarginTop == null) {
        break missingId;
      }

      id = R.id.J91;
      LinearLayout videoControllLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoControllLayout == null) {
        break missingId;
      }

      id = R.id.fa1;
      RelativeLayout videoRelative = ViewBindings.findChildViewById(rootView, id);
      if (videoRelative == null) {
        break missingId;
      }

      id = R.id.ec1;
      ViewPager vpAlertVideoImages = ViewBindings.findChildViewById(rootView, id);
      if (vpAlertVideoImages == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded. The argument order follows the constructor's
      // parameters.
      return new ActivityAlertVideoPlayerBinding((RelativeLayout) rootView, alertControllLayout,
          alertDelete, alertEdit, alertSave, alertShare, alertSos, alertVoice, bannerContainer,
          btUnderstandProduct, faceDes, facelist, ivAdClose, llAlarmFace, llNavigationDots, rlAd,
          rlE911, slideLock, tvE911RegisterTip, tvE911SuccessTip, tvE911Tip, tvSubtitle,
          vMarginTop, videoControllLayout, videoRelative, vpAlertVideoImages);
    }
    // Maps the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends here. bind either returns a complete binding or throws, and never
    // returns a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
