/*
 * Binds a RelativeLayout-rooted layout that contains a ViewPager, a BabyTabLayout, an
 * IndicatorView and text, image and container views, seventeen children in all. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each child by id in
 * field order and stops at the first id that finds nothing, throwing a NullPointerException that
 * carries that id's resource name. Only when all seventeen are present does bind call the private
 * constructor, so a returned binding has no null field and, since the fields are final, keeps the
 * same view references for its whole life.
 */
package com.syvolin.obtevel.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.view.BabyTabLayout;
import com.syvolin.obtevel.view.IndicatorView;

public final class ActivityBabyServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView active;

  @NonNull
  public final ViewPager babyPages;

  @NonNull
  public final BabyTabLayout babyTabs;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final LinearLayout llBabyGuide;

  @NonNull
  public final RelativeLayout renewBlock;

  @NonNull
  public final RelativeLayout serviceActive;

  @NonNull
  public final TextView serviceDes;

  @NonNull
  public final RelativeLayout serviceExpired;

  @NonNull
  public final RelativeLayout serviceHeader;

  @NonNull
  public final TextView serviceIntro;

  @NonNull
  public final RelativeLayout serviceNonactive;

  @NonNull
  public final TextView volumeDetail;

  @NonNull
  public final IndicatorView volumeIndicator;

  /**
   * Private: the only caller is bind, after every argument has passed its null check. Several
   * parameters share a type, so a swap would still compile; the argument order must match the
   * order bind passes them.
   */
  private ActivityBabyServiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView active,
      @NonNull ViewPager babyPages, @NonNull BabyTabLayout babyTabs, @NonNull ImageView back,
      @NonNull TextView header, @NonNull TextView header1, @NonNull TextView header2,
      @NonNull LinearLayout llBabyGuide, @NonNull RelativeLayout renewBlock,
      @NonNull RelativeLayout serviceActive, @NonNull TextView serviceDes,
      @NonNull RelativeLayout serviceExpired, @NonNull RelativeLayout serviceHeader,
      @NonNull TextView serviceIntro, @NonNull RelativeLayout serviceNonactive,
      @NonNull TextView volumeDetail, @NonNull IndicatorView volumeIndicator) {
    this.rootView = rootView;
    this.active = active;
    this.babyPages = babyPages;
    this.babyTabs = babyTabs;
    this.back = back;
    this.header = header;
    this.header1 = header1;
    this.header2 = header2;
    this.llBabyGuide = llBabyGuide;
    this.renewBlock = renewBlock;
    this.serviceActive = serviceActive;
    this.serviceDes = serviceDes;
    this.serviceExpired = serviceExpired;
    this.serviceHeader = serviceHeader;
    this.serviceIntro = serviceIntro;
    this.serviceNonactive = serviceNonactive;
    this.volumeDetail = volumeDetail;
    this.volumeIndicator = volumeIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received; every field refers to a view found under it.
    return rootView;
  }

  @NonNull
  public static ActivityBabyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater uses parent only for layout parameters. The addView
    // below does the attaching, and it throws NullPointerException if attachToParent is true with
    // a null parent.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence is fixed: if R.id.v0 and R.id.U1 both resolve but R.id.X1 does not, the block
      // exits with id set to R.id.X1, and the fourteen later ids are never searched.
      id = R.id.v0;
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.U1;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a ViewPager throws ClassCastException instead of being reported as missing.
      ViewPager babyPages = ViewBindings.findChildViewById(rootView, id);
      if (babyPages == null) {
        break missingId;
      }

      id = R.id.X1;
      BabyTabLayout babyTabs = ViewBindings.findChildViewById(rootView, id);
      if (babyTabs == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.w9;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.x9;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.y9;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.Jd;
      LinearLayout llBabyGuide = ViewBindings.findChildViewById(rootView, id);
      if (llBabyGuide == null) {
        break missingId;
      }

      id = R.id.pi;
      RelativeLayout renewBlock = ViewBindings.findChildViewById(rootView, id);
      if (renewBlock == null) {
        break missingId;
      }

      id = R.id.ql;
      RelativeLayout serviceActive = ViewBindings.findChildViewById(rootView, id);
      if (serviceActive == null) {
        break missingId;
      }

      id = R.id.rl;
      TextView serviceDes = ViewBindings.findChildViewById(rootView, id);
      if (serviceDes == null) {
        break missingId;
      }

      id = R.id.sl;
      RelativeLayout serviceExpired = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpired == null) {
        break missingId;
      }

      id = R.id.tl;
      RelativeLayout serviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (serviceHeader == null) {
        break missingId;
      }

      id = R.id.ul;
      TextView serviceIntro = ViewBindings.findChildViewById(rootView, id);
      if (serviceIntro == null) {
        break missingId;
      }

      id = R.id.vl;
      RelativeLayout serviceNonactive = ViewBindings.findChildViewById(rootView, id);
      if (serviceNonactive == null) {
        break missingId;
      }

      id = R.id.Ut;
      TextView volumeDetail = ViewBindings.findChildViewById(rootView, id);
      if (volumeDetail == null) {
        break missingId;
      }

      id = R.id.Vt;
      IndicatorView volumeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (volumeIndicator == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root that is not a
      // RelativeLayout fails with ClassCastException even when all children are present.
      return new ActivityBabyServiceBinding((RelativeLayout) rootView, active, babyPages, babyTabs,
          back, header, header1, header2, llBabyGuide, renewBlock, serviceActive, serviceDes,
          serviceExpired, serviceHeader, serviceIntro, serviceNonactive, volumeDetail,
          volumeIndicator);
    }
    // Reached only through a break, so id holds the failing id; getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
