/*
 * Holds typed references to the views of layout R.layout.H: a RelativeLayout root plus twenty-one
 * children found by id, among them two LabelLayout views and a RoundProgressBar. inflate builds
 * the tree from the layout and hands it to bind. bind looks each child up in field order. It
 * either returns a fully filled binding or throws a NullPointerException that names the first
 * absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.RoundProgressBar;

public final class Activity4gTrafficBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Typed as plain View, so a view of any kind with this id passes the lookup; the typed fields
   * instead fail with ClassCastException on a kind mismatch.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final RelativeLayout rlRpb;

  /**
   * bind requires the view with this id to be a RoundProgressBar or a subclass, else the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final RoundProgressBar rpb;

  @NonNull
  public final TextView simCardNumber;

  @NonNull
  public final LabelLayout trafficAlert;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvServicePeriod;

  @NonNull
  public final TextView tvTotalTraffic;

  /**
   * Private, so a binding is only made by bind after every lookup succeeded; it only stores the
   * references it is given.
   */
  private Activity4gTrafficBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadQrcode, @NonNull LabelLayout expirationReminder,
      @NonNull TextView flowRecharge, @NonNull TextView flowRecharge1,
      @NonNull TextView flowRecharge2, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView qrcode, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlPb,
      @NonNull RelativeLayout rlRpb, @NonNull RoundProgressBar rpb, @NonNull TextView simCardNumber,
      @NonNull LabelLayout trafficAlert, @NonNull TextView tvCharge, @NonNull TextView tvCopy,
      @NonNull TextView tvExpireTime, @NonNull TextView tvLeft, @NonNull TextView tvProgress,
      @NonNull TextView tvServicePeriod, @NonNull TextView tvTotalTraffic) {
    this.rootView = rootView;
    this.downloadQrcode = downloadQrcode;
    this.expirationReminder = expirationReminder;
    this.flowRecharge = flowRecharge;
    this.flowRecharge1 = flowRecharge1;
    this.flowRecharge2 = flowRecharge2;
    this.line1 = line1;
    this.line2 = line2;
    this.qrcode = qrcode;
    this.rl = rl;
    this.rlPb = rlPb;
    this.rlRpb = rlRpb;
    this.rpb = rpb;
    this.simCardNumber = simCardNumber;
    this.trafficAlert = trafficAlert;
    this.tvCharge = tvCharge;
    this.tvCopy = tvCopy;
    this.tvExpireTime = tvExpireTime;
    this.tvLeft = tvLeft;
    this.tvProgress = tvProgress;
    this.tvServicePeriod = tvServicePeriod;
    this.tvTotalTraffic = tvTotalTraffic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on each call; the ViewBinding interface exposes it as a View, narrowed
    // here to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static Activity4gTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4gTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by addView instead, so
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4gTrafficBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code,
    // with id still holding the failing id. For example, if only tvCopy is absent, the fifteen
    // lookups before it succeed and the message names that view's id.
    missingId: {
      id = R.id.el;
      TextView downloadQrcode = ViewBindings.findChildViewById(rootView, id);
      if (downloadQrcode == null) {
        break missingId;
      }

      id = R.id.Yo;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // LabelLayout fails with ClassCastException rather than the missing-view error.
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

      id = R.id.bT0;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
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

      // Reached only after all twenty-one lookups returned non-null views; the cast requires the
      // layout's root to be a RelativeLayout.
      return new Activity4gTrafficBinding((RelativeLayout) rootView, downloadQrcode,
          expirationReminder, flowRecharge, flowRecharge1, flowRecharge2, line1, line2, qrcode, rl,
          rlPb, rlRpb, rpb, simCardNumber, trafficAlert, tvCharge, tvCopy, tvExpireTime, tvLeft,
          tvProgress, tvServicePeriod, tvTotalTraffic);
    }
    // Runs only after a break; getResourceName turns the numeric id into its name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
