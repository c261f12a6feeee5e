/*
 * Holds typed references to the views of one layout whose root is a CoordinatorLayout, so callers
 * reach them as fields instead of repeated lookups. Either inflate overload inflates the layout
 * and passes the root to bind, which finds each child by id in a fixed order and hands the results
 * to the private constructor. bind can also be called alone on a root inflated elsewhere. A
 * missing child makes bind throw rather than return a partial binding, and every field is final,
 * so a binding never changes after construction.
 */
package com.syvolin.obtevel.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.obtevel.R;

public final class ActivityBabyDiaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind fills it from the cast root, not from a child lookup, so it is
   * never a separate view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout diaryTimeLayout;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutHint;

  @NonNull
  public final FrameLayout llDiaryContent;

  @NonNull
  public final RelativeLayout rlDiaryTime;

  @NonNull
  public final TabItem tabDiary;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabReport;

  @NonNull
  public final TextView tvDiaryTime;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityBabyDiaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout diaryTimeLayout,
      @NonNull FrameLayout flBack, @NonNull ImageView ivBack, @NonNull ImageView ivBack2,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutHint,
      @NonNull FrameLayout llDiaryContent, @NonNull RelativeLayout rlDiaryTime,
      @NonNull TabItem tabDiary, @NonNull TabLayout tabLayout, @NonNull TabItem tabReport,
      @NonNull TextView tvDiaryTime) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.diaryTimeLayout = diaryTimeLayout;
    this.flBack = flBack;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivClose = ivClose;
    this.layoutHint = layoutHint;
    this.llDiaryContent = llDiaryContent;
    this.rlDiaryTime = rlDiaryTime;
    this.tabDiary = tabDiary;
    this.tabLayout = tabLayout;
    this.tabReport = tabReport;
    this.tvDiaryTime = tvDiaryTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that bind was given, the view a caller passes to setContentView or adds to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityBabyDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but forces attachToRoot to false, so LayoutInflater uses parent only to build
    // layout parameters for root and the explicit step below does the attaching.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this line throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyDiaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a CoordinatorLayout fails here with
      // ClassCastException rather than with a missing-id message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The order of these lookups decides which id is reported when several views are absent: if
      // R.id.G6 and R.id.r8 resolve but R.id.Ta does not, the block exits with id holding R.id.Ta
      // and the later ids are never searched.
      id = R.id.G6;
      LinearLayout diaryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaryTimeLayout == null) {
        break missingId;
      }

      id = R.id.r8;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.Ta;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Ua;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.Za;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.yc;
      RelativeLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.kd;
      FrameLayout llDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (llDiaryContent == null) {
        break missingId;
      }

      id = R.id.Ti;
      RelativeLayout rlDiaryTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDiaryTime == null) {
        break missingId;
      }

      id = R.id.Sm;
      TabItem tabDiary = ViewBindings.findChildViewById(rootView, id);
      if (tabDiary == null) {
        break missingId;
      }

      id = R.id.Tm;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Vm;
      TabItem tabReport = ViewBindings.findChildViewById(rootView, id);
      if (tabReport == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView tvDiaryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is passed twice, once as the
      // private root and once as the public coordinatorLayout field.
      return new ActivityBabyDiaryBinding((CoordinatorLayout) rootView, coordinatorLayout,
          diaryTimeLayout, flBack, ivBack, ivBack2, ivClose, layoutHint, llDiaryContent,
          rlDiaryTime, tabDiary, tabLayout, tabReport, tvDiaryTime);
    }
    // Turns the numeric id into its resource name, so the message reads "Missing required view
    // with ID: " followed by the name of the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
