/*
 * Keeps typed references to the views of one layout resource, so callers can reach them without
 * repeated lookups. Callers get an instance from inflate, which builds the view tree and passes
 * its root to bind, or they call bind directly on a tree that is already inflated. bind looks up
 * each view by id in a fixed order and stops at the first one it cannot find, throwing with that
 * id's resource name. Only when every lookup succeeds does it call the private constructor, which
 * just stores the views. After that the instance holds the references and has no other state or
 * behaviour.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.TouchImageView;
import com.syvolin.base.view.DraggableRepelBearView;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

public final class ActivityAlertVideoPlayer2Binding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout while building the
   * instance, so a root of any other class fails with ClassCastException, and only after all child
   * lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView albumFullScreen2;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView alertDelete;

  @NonNull
  public final RecyclerView alertRecyclerView;

  @NonNull
  public final ImageView alertSave;

  @NonNull
  public final ImageView alertShare;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final CloudAlarmStatusView casv;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final DraggableRepelBearView draggableRepelBear;

  @NonNull
  public final TextView faceDes;

  @NonNull
  public final LinearLayout facelist;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final TouchImageView ivAlertImg;

  @NonNull
  public final ImageView ivE911;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout ll4GCloudBuyTip;

  @NonNull
  public final LinearLayout llAlarmFace;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ImageView playShowUpsell;

  @NonNull
  public final RelativeLayout rlAlertImg;

  @NonNull
  public final RelativeLayout rlAlertView;

  @NonNull
  public final RelativeLayout rlPurchaseContent;

  @NonNull
  public final RelativeLayout sosBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the binding object that LayoutUpsellBinding.bind returns for the view found under this
   * id, not that view itself.
   */
  @NonNull
  public final LayoutUpsellBinding upsell;

  /**
   * Holds the result of LayoutNewUpsellBinding.bind on the second included view, in the same way
   * as upsell.
   */
  @NonNull
  public final LayoutNewUpsellBinding upsellNew;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final ViewPager vpAlertVideoImages;

  private ActivityAlertVideoPlayer2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView albumFullScreen2,
      @NonNull TextView albumTitle, @NonNull ImageView alertDelete,
      @NonNull RecyclerView alertRecyclerView, @NonNull ImageView alertSave,
      @NonNull ImageView alertShare, @NonNull Toolbar barTitle, @NonNull CloudAlarmStatusView casv,
      @NonNull TextView dateTime, @NonNull DraggableRepelBearView draggableRepelBear,
      @NonNull TextView faceDes, @NonNull LinearLayout facelist, @NonNull ImageView ivAi,
      @NonNull TouchImageView ivAlertImg, @NonNull ImageView ivE911, @NonNull ImageView ivNavigation,
      @NonNull LinearLayout ll4GCloudBuyTip, @NonNull LinearLayout llAlarmFace,
      @NonNull LinearLayout llMenu, @NonNull ImageView playShowUpsell,
      @NonNull RelativeLayout rlAlertImg, @NonNull RelativeLayout rlAlertView,
      @NonNull RelativeLayout rlPurchaseContent, @NonNull RelativeLayout sosBtn,
      @NonNull TextView tvTitle, @NonNull LayoutUpsellBinding upsell,
      @NonNull LayoutNewUpsellBinding upsellNew, @NonNull RelativeLayout videoRelative,
      @NonNull ViewPager vpAlertVideoImages) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.albumFullScreen2 = albumFullScreen2;
    this.albumTitle = albumTitle;
    this.alertDelete = alertDelete;
    this.alertRecyclerView = alertRecyclerView;
    this.alertSave = alertSave;
    this.alertShare = alertShare;
    this.barTitle = barTitle;
    this.casv = casv;
    this.dateTime = dateTime;
    this.draggableRepelBear = draggableRepelBear;
    this.faceDes = faceDes;
    this.facelist = facelist;
    this.ivAi = ivAi;
    this.ivAlertImg = ivAlertImg;
    this.ivE911 = ivE911;
    this.ivNavigation = ivNavigation;
    this.ll4GCloudBuyTip = ll4GCloudBuyTip;
    this.llAlarmFace = llAlarmFace;
    this.llMenu = llMenu;
    this.playShowUpsell = playShowUpsell;
    this.rlAlertImg = rlAlertImg;
    this.rlAlertView = rlAlertView;
    this.rlPurchaseContent = rlPurchaseContent;
    this.sosBtn = sosBtn;
    this.tvTitle = tvTitle;
    this.upsell = upsell;
    this.upsellNew = upsellNew;
    this.videoRelative = videoRelative;
    this.vpAlertVideoImages = vpAlertVideoImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters from it.
    // Attachment is always false here and is done separately below, because with true the inflater
    // would return parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before bind runs, so if bind then throws,
      // the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertVideoPlayer2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a lookup returns null and control breaks out of this
    // block, id still names the missing view. For example, if all views before the toolbar are
    // present but R.id.t5 is absent, the break happens with id equal to R.id.t5, and the exception
    // message reports that resource's name.
    missingId: {
      id = R.id.c1;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.l2;
      ImageView albumFullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreen2 == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.C2;
      ImageView alertDelete = ViewBindings.findChildViewById(rootView, id);
      if (alertDelete == null) {
        break missingId;
      }

      id = R.id.O2;
      RecyclerView alertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRecyclerView == null) {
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

      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.Qc;
      CloudAlarmStatusView casv = ViewBindings.findChildViewById(rootView, id);
      if (casv == null) {
        break missingId;
      }

      id = R.id.rj;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.ol;
      DraggableRepelBearView draggableRepelBear = ViewBindings.findChildViewById(rootView, id);
      if (draggableRepelBear == null) {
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

      id = R.id.YC;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.oD;
      TouchImageView ivAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertImg == null) {
        break missingId;
      }

      id = R.id.VF;
      ImageView ivE911 = ViewBindings.findChildViewById(rootView, id);
      if (ivE911 == null) {
        break missingId;
      }

      id = R.id.FH;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.TO;
      LinearLayout ll4GCloudBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (ll4GCloudBuyTip == null) {
        break missingId;
      }

      id = R.id.CP;
      LinearLayout llAlarmFace = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmFace == null) {
        break missingId;
      }

      id = R.id.tV;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ae0;
      ImageView playShowUpsell = ViewBindings.findChildViewById(rootView, id);
      if (playShowUpsell == null) {
        break missingId;
      }

      id = R.id.Ai0;
      RelativeLayout rlAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertImg == null) {
        break missingId;
      }

      id = R.id.Gi0;
      RelativeLayout rlAlertView = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertView == null) {
        break missingId;
      }

      id = R.id.Fk0;
      RelativeLayout rlPurchaseContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContent == null) {
        break missingId;
      }

      id = R.id.hB0;
      RelativeLayout sosBtn = ViewBindings.findChildViewById(rootView, id);
      if (sosBtn == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Q81;
      View upsell;
      // The same local holds both included roots in turn. Each one is wrapped by its binding class
      // right after it is found, so overwriting the local for the second include loses nothing.
      upsell = ViewBindings.findChildViewById(rootView, id);
      if (upsell == null) {
        break missingId;
      }
      LayoutUpsellBinding binding_upsell = LayoutUpsellBinding.bind(upsell);

      id = R.id.S81;
      upsell = ViewBindings.findChildViewById(rootView, id);
      if (upsell == null) {
        break missingId;
      }
      LayoutNewUpsellBinding binding_upsellNew = LayoutNewUpsellBinding.bind(upsell);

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

      // Reached only when no lookup returned null. The arguments follow constructor order exactly.
      return new ActivityAlertVideoPlayer2Binding((RelativeLayout) rootView, adContainer,
          albumFullScreen2, albumTitle, alertDelete, alertRecyclerView, alertSave, alertShare,
          barTitle, casv, dateTime, draggableRepelBear, faceDes, facelist, ivAi, ivAlertImg, ivE911,
          ivNavigation, ll4GCloudBuyTip, llAlarmFace, llMenu, playShowUpsell, rlAlertImg,
          rlAlertView, rlPurchaseContent, sosBtn, tvTitle, binding_upsell, binding_upsellNew,
          videoRelative, vpAlertVideoImages);
    }
    // Converts the id left by the failed lookup into its full resource name, so the message
    // identifies the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whichever view is absent. No partial binding is built and the caller gets no
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
