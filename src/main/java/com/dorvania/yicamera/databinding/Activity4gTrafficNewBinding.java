/*
 * Builds a RelativeLayout-rooted view tree from R.layout.I and exposes twenty-five of its
 * descendants as typed public final fields, each resolved once by ID. Both inflate methods create
 * the tree and pass its root to bind. bind checks every required ID in a fixed order, then either
 * builds the instance or throws an exception naming the first ID it could not find. Callers then
 * read the fields directly, and getRoot returns the same root that bind received.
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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.RoundProgressBar;

public final class Activity4gTrafficNewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind calls the
   * constructor only after all lookups have succeeded.
   */
  @NonNull
  public final TextView downloadQrcode;

  @NonNull
  public final LabelLayout expirationReminder;

  @NonNull
  public final TextView flowRecharge;

  @NonNull
  public final TextView flowRecharge1;

  @NonNull
  public final TextView flowRecharge2;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llRpb;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl4GTip;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final RelativeLayout rlRpb;

  /**
   * Comes from another package. bind only needs the view found under R.id.bn0 to be assignable to
   * this type.
   */
  @NonNull
  public final RoundProgressBar rpb;

  @NonNull
  public final TextView simCardNumber;

  @NonNull
  public final LabelLayout trafficAlert;

  @NonNull
  public final TextView tv4GTip;

  @NonNull
  public final TextView tvAvailableTraffic;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvHistoryOrder;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvServicePeriod;

  @NonNull
  public final TextView tvTotalTraffic;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given and
   * relies on bind having already rejected nulls.
   */
  private Activity4gTrafficNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadQrcode, @NonNull LabelLayout expirationReminder,
      @NonNull TextView flowRecharge, @NonNull TextView flowRecharge1,
      @NonNull TextView flowRecharge2, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llRpb, @NonNull ImageView qrcode, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl4GTip, @NonNull RelativeLayout rlPb, @NonNull RelativeLayout rlRpb,
      @NonNull RoundProgressBar rpb, @NonNull TextView simCardNumber,
      @NonNull LabelLayout trafficAlert, @NonNull TextView tv4GTip,
      @NonNull TextView tvAvailableTraffic, @NonNull TextView tvCharge, @NonNull TextView tvCopy,
      @NonNull TextView tvExpireTime, @NonNull TextView tvHistoryOrder, @NonNull TextView tvProgress,
      @NonNull TextView tvServicePeriod, @NonNull TextView tvTotalTraffic) {
    this.rootView = rootView;
    this.downloadQrcode = downloadQrcode;
    this.expirationReminder = expirationReminder;
    this.flowRecharge = flowRecharge;
    this.flowRecharge1 = flowRecharge1;
    this.flowRecharge2 = flowRecharge2;
    this.line1 = line1;
    this.line2 = line2;
    this.llRpb = llRpb;
    this.qrcode = qrcode;
    this.rl = rl;
    this.rl4GTip = rl4GTip;
    this.rlPb = rlPb;
    this.rlRpb = rlRpb;
    this.rpb = rpb;
    this.simCardNumber = simCardNumber;
    this.trafficAlert = trafficAlert;
    this.tv4GTip = tv4GTip;
    this.tvAvailableTraffic = tvAvailableTraffic;
    this.tvCharge = tvCharge;
    this.tvCopy = tvCopy;
    this.tvExpireTime = tvExpireTime;
    this.tvHistoryOrder = tvHistoryOrder;
    this.tvProgress = tvProgress;
    this.tvServicePeriod = tvServicePeriod;
    this.tvTotalTraffic = tvTotalTraffic;
  }

  /**
   * Returns the stored root with its RelativeLayout type, which is narrower than the View type the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is created detached, and LayoutInflater has no parent from which to
   * build layout params for the root.
   */
  @NonNull
  public static Activity4gTrafficNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4gTrafficNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the new root rather than the
    // parent. A non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.I, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required ID under rootView in the order shown. The first null result breaks out
   * of the labeled block and skips the rest, so the exception reports only that one ID. For
   * example, if the views for R.id.el, R.id.Yo and R.id.Is are found but the one for R.id.Js is
   * not, then R.id.Ks and the later IDs are never checked.
   */
  @NonNull
  public static Activity4gTrafficNewBinding bind(@NonNull View rootView) {
    // Each step assigns the ID here before its lookup, so after a break this variable still holds
    // the ID whose view was missing.
    int id;
    missingId: {
      id = R.id.el;
      // The generic result is cast on assignment. A view that has this ID but a different class
      // throws ClassCastException instead of taking the missing-ID path.
      TextView downloadQrcode = ViewBindings.findChildViewById(rootView, id);
      if (downloadQrcode == null) {
        break missingId;
      }

      id = R.id.Yo;
      LabelLayout expirationReminder = ViewBindings.findChildViewById(rootView, id);
      if (expirationReminder == null) {
        break missingId;
      }

      id = R.id.Is;
      TextView flowRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flowRecharge == null) {
        break missingId;
      }

      id = R.id.Js;
      TextView flowRecharge1 = ViewBindings.findChildViewById(rootView, id);
      if (flowRecharge1 == null) {
        break missingId;
      }

      id = R.id.Ks;
      TextView flowRecharge2 = ViewBindings.findChildViewById(rootView, id);
      if (flowRecharge2 == null) {
        break missingId;
      }

      id = R.id.DO;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.EO;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.bY;
      LinearLayout llRpb = ViewBindings.findChildViewById(rootView, id);
      if (llRpb == null) {
        break missingId;
      }

      id = R.id.Gf0;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.ri0;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.ui0;
      RelativeLayout rl4GTip = ViewBindings.findChildViewById(rootView, id);
      if (rl4GTip == null) {
        break missingId;
      }

      id = R.id.qm0;
      RelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.ym0;
      RelativeLayout rlRpb = ViewBindings.findChildViewById(rootView, id);
      if (rlRpb == null) {
        break missingId;
      }

      id = R.id.bn0;
      RoundProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
      if (rpb == null) {
        break missingId;
      }

      id = R.id.KA0;
      TextView simCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (simCardNumber == null) {
        break missingId;
      }

      id = R.id.qJ0;
      LabelLayout trafficAlert = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlert == null) {
        break missingId;
      }

      id = R.id.JJ0;
      TextView tv4GTip = ViewBindings.findChildViewById(rootView, id);
      if (tv4GTip == null) {
        break missingId;
      }

      id = R.id.Q31;
      TextView tvAvailableTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTraffic == null) {
        break missingId;
      }

      id = R.id.SN0;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.jP0;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.X41;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.pS0;
      TextView tvHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrder == null) {
        break missingId;
      }

      id = R.id.d61;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.y61;
      TextView tvServicePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePeriod == null) {
        break missingId;
      }

      id = R.id.R61;
      TextView tvTotalTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTraffic == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views. If the root is not a
      // RelativeLayout, the cast throws ClassCastException here.
      return new Activity4gTrafficNewBinding((RelativeLayout) rootView, downloadQrcode,
          expirationReminder, flowRecharge, flowRecharge1, flowRecharge2, line1, line2, llRpb,
          qrcode, rl, rl4GTip, rlPb, rlRpb, rpb, simCardNumber, trafficAlert, tv4GTip,
          tvAvailableTraffic, tvCharge, tvCopy, tvExpireTime, tvHistoryOrder, tvProgress,
          tvServicePeriod, tvTotalTraffic);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if no such
    // resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
