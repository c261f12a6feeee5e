/*
 * Wraps an inflated screen rooted at a RelativeLayout and exposes nineteen typed child views,
 * mixing an ImageView, a RelativeLayout, LinearLayouts, LabelLayouts and TextViews. The inflate
 * overloads build the view tree and pass it to bind, which looks up each child in a fixed order
 * and constructs the object only if all were found. Otherwise it throws a NullPointerException
 * naming the first absent ID, so a returned binding never holds a null field.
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

public final class ActivityCameraBindAlarmOptionBinding implements ViewBinding {
  /**
   * Private, typed RelativeLayout to match the cast in bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView indicator4gView;

  @NonNull
  public final TextView indicatorView;

  /**
   * Typed as RelativeLayout like the root, but it is a separate view found by its own ID in bind.
   */
  @NonNull
  public final RelativeLayout ll4GService;

  @NonNull
  public final LabelLayout llAlarmTime;

  @NonNull
  public final LinearLayout llCloudService;

  @NonNull
  public final LinearLayout llFanan;

  @NonNull
  public final LabelLayout llMovingDetect;

  @NonNull
  public final LinearLayout llPayInfo;

  @NonNull
  public final TextView title4gView;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvAutoPay;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvSetCameraDesc;

  @NonNull
  public final TextView tvSetCameraTitle;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvWhatIsCloud;

  /**
   * Callable only from bind, which has already rejected every null; the fields below are copied in
   * without further checks.
   */
  private ActivityCameraBindAlarmOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView indicator4gView, @NonNull TextView indicatorView,
      @NonNull RelativeLayout ll4GService, @NonNull LabelLayout llAlarmTime,
      @NonNull LinearLayout llCloudService, @NonNull LinearLayout llFanan,
      @NonNull LabelLayout llMovingDetect, @NonNull LinearLayout llPayInfo,
      @NonNull TextView title4gView, @NonNull TextView tvAlarmTime, @NonNull TextView tvAutoPay,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvSetCameraDesc,
      @NonNull TextView tvSetCameraTitle, @NonNull TextView tvUserInfo,
      @NonNull TextView tvWhatIsCloud) {
    this.rootView = rootView;
    this.indicator4gView = indicator4gView;
    this.indicatorView = indicatorView;
    this.ll4GService = ll4GService;
    this.llAlarmTime = llAlarmTime;
    this.llCloudService = llCloudService;
    this.llFanan = llFanan;
    this.llMovingDetect = llMovingDetect;
    this.llPayInfo = llPayInfo;
    this.title4gView = title4gView;
    this.tvAlarmTime = tvAlarmTime;
    this.tvAutoPay = tvAutoPay;
    this.tvConfirm = tvConfirm;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvSetCameraDesc = tvSetCameraDesc;
    this.tvSetCameraTitle = tvSetCameraTitle;
    this.tvUserInfo = tvUserInfo;
    this.tvWhatIsCloud = tvWhatIsCloud;
  }

  /**
   * Covariant override of ViewBinding.getRoot; returns the RelativeLayout that bind received, so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root's layout_ attributes
   * then have no container from which to produce LayoutParams.
   */
  @NonNull
  public static ActivityCameraBindAlarmOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBindAlarmOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from the parent
    // while still returning the inflated root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.b1, parent, false);
    // When true, parent must be non-null; the view is added before bind runs, so it stays attached
    // even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups is the order in which absence is detected: if both tvDesc2 and tvUserInfo
   * are absent, the exception names R.id.QP0, because that lookup comes first.
   */
  @NonNull
  public static ActivityCameraBindAlarmOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any break exits this block to the resource-name lookup below, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.Qx;
      ImageView indicator4gView = ViewBindings.findChildViewById(rootView, id);
      if (indicator4gView == null) {
        break missingId;
      }

      id = R.id.Sx;
      TextView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.WO;
      RelativeLayout ll4GService = ViewBindings.findChildViewById(rootView, id);
      if (ll4GService == null) {
        break missingId;
      }

      id = R.id.RP;
      LabelLayout llAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTime == null) {
        break missingId;
      }

      id = R.id.ZR;
      LinearLayout llCloudService = ViewBindings.findChildViewById(rootView, id);
      if (llCloudService == null) {
        break missingId;
      }

      id = R.id.ST;
      LinearLayout llFanan = ViewBindings.findChildViewById(rootView, id);
      if (llFanan == null) {
        break missingId;
      }

      id = R.id.EV;
      LabelLayout llMovingDetect = ViewBindings.findChildViewById(rootView, id);
      if (llMovingDetect == null) {
        break missingId;
      }

      id = R.id.n10;
      LinearLayout llPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPayInfo == null) {
        break missingId;
      }

      id = R.id.LF0;
      TextView title4gView = ViewBindings.findChildViewById(rootView, id);
      if (title4gView == null) {
        break missingId;
      }

      id = R.id.IK0;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.P31;
      TextView tvAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPay == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.PP0;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.QP0;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.RP0;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.NY0;
      TextView tvSetCameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCameraDesc == null) {
        break missingId;
      }

      id = R.id.OY0;
      TextView tvSetCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCameraTitle == null) {
        break missingId;
      }

      id = R.id.W61;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all nineteen references are known and no break remains
      // possible.
      id = R.id.n31;
      TextView tvWhatIsCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatIsCloud == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; it runs only after every child
      // was found, so a wrong root class shows up as ClassCastException, not as a missing ID.
      // Argument order has to follow the constructor's, since many neighbours share the TextView
      // type.
      return new ActivityCameraBindAlarmOptionBinding((RelativeLayout) rootView, indicator4gView,
          indicatorView, ll4GService, llAlarmTime, llCloudService, llFanan, llMovingDetect,
          llPayInfo, title4gView, tvAlarmTime, tvAutoPay, tvConfirm, tvDesc1, tvDesc2, tvDesc3,
          tvSetCameraDesc, tvSetCameraTitle, tvUserInfo, tvWhatIsCloud);
    }
    // Converts the failed ID to its package:type/entry name for the message; an ID unknown to
    // these resources would instead make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
