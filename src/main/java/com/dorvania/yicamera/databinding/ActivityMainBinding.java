/*
 * Binds a main screen's layout, with a RelativeLayout root, to typed view fields. inflate builds
 * R.layout.x4 and hands the tree to bind. bind looks up twenty-two children by id and uses the
 * root itself for mainRelative, then passes all twenty-three to the private constructor. Field
 * types follow the lookups, not the name prefixes: llUserTips is a FrameLayout, and
 * rbProSecurityGif is an ImageView. A missing id stops the lookups and throws a
 * NullPointerException naming that id, so no partly bound instance exists.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.notice.ReceiverCloudDiamondView;
import com.dorvania.yicamera.view.BottomTabView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that is also stored in mainRelative.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final BottomTabView bottomTabView;

  @NonNull
  public final ImageView ivTabAi;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llMainTab;

  @NonNull
  public final LinearLayout llMyTab;

  @NonNull
  public final LinearLayout llProSecurity;

  @NonNull
  public final FrameLayout llUserTips;

  /**
   * Never looked up by id. bind fills it with the root view itself, so it cannot be missing and
   * always equals getRoot().
   */
  @NonNull
  public final RelativeLayout mainRelative;

  @NonNull
  public final RadioButton rbCameraTab;

  @NonNull
  public final RadioButton rbCloudTab;

  @NonNull
  public final RadioButton rbMessageTab;

  @NonNull
  public final RadioButton rbMyTab;

  @NonNull
  public final ImageView rbProSecurityGif;

  @NonNull
  public final RadioButton rbProSecurityTab;

  @NonNull
  public final RadioButton rbShopTab;

  @NonNull
  public final RadioGroup rgMainTab;

  @NonNull
  public final RelativeLayout rlMainContent;

  @NonNull
  public final RelativeLayout rlPurchaseContent;

  @NonNull
  public final ReceiverCloudDiamondView rlReceiveCloudDiamond;

  @NonNull
  public final TextView tvSubCloudTabTitle;

  @NonNull
  public final TextView tvSubMyTabTitle;

  @NonNull
  public final ViewFlipper vfHome;

  /**
   * Private so only bind can create instances, after its null checks. The constructor stores the
   * references without checking them.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull BottomTabView bottomTabView,
      @NonNull ImageView ivTabAi, @NonNull LinearLayout llAd, @NonNull LinearLayout llMainTab,
      @NonNull LinearLayout llMyTab, @NonNull LinearLayout llProSecurity,
      @NonNull FrameLayout llUserTips, @NonNull RelativeLayout mainRelative,
      @NonNull RadioButton rbCameraTab, @NonNull RadioButton rbCloudTab,
      @NonNull RadioButton rbMessageTab, @NonNull RadioButton rbMyTab,
      @NonNull ImageView rbProSecurityGif, @NonNull RadioButton rbProSecurityTab,
      @NonNull RadioButton rbShopTab, @NonNull RadioGroup rgMainTab,
      @NonNull RelativeLayout rlMainContent, @NonNull RelativeLayout rlPurchaseContent,
      @NonNull ReceiverCloudDiamondView rlReceiveCloudDiamond,
      @NonNull TextView tvSubCloudTabTitle, @NonNull TextView tvSubMyTabTitle,
      @NonNull ViewFlipper vfHome) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bottomTabView = bottomTabView;
    this.ivTabAi = ivTabAi;
    this.llAd = llAd;
    this.llMainTab = llMainTab;
    this.llMyTab = llMyTab;
    this.llProSecurity = llProSecurity;
    this.llUserTips = llUserTips;
    this.mainRelative = mainRelative;
    this.rbCameraTab = rbCameraTab;
    this.rbCloudTab = rbCloudTab;
    this.rbMessageTab = rbMessageTab;
    this.rbMyTab = rbMyTab;
    this.rbProSecurityGif = rbProSecurityGif;
    this.rbProSecurityTab = rbProSecurityTab;
    this.rbShopTab = rbShopTab;
    this.rgMainTab = rgMainTab;
    this.rlMainContent = rlMainContent;
    this.rlPurchaseContent = rlPurchaseContent;
    this.rlReceiveCloudDiamond = rlReceiveCloudDiamond;
    this.tvSubCloudTabTitle = tvSubCloudTabTitle;
    this.tvSubMyTabTitle = tvSubMyTabTitle;
    this.vfHome = vfHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The root's XML layout params are dropped, and the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root for bind
    // rather than the parent. When parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.x4, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from this layout. Every one of the twenty-two
   * lookups below must find its view.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it holds the id that failed. Lookups
    // run top to bottom, and only the first missing one is reported.
    missingId: {
      id = R.id.j1;
      // A null result means no view with that id was found. The unchecked generic result is cast
      // to FrameLayout on assignment, so a view of another class throws ClassCastException here.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.D7;
      BottomTabView bottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabView == null) {
        break missingId;
      }

      id = R.id.hK;
      ImageView ivTabAi = ViewBindings.findChildViewById(rootView, id);
      if (ivTabAi == null) {
        break missingId;
      }

      id = R.id.iP;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.oV;
      LinearLayout llMainTab = ViewBindings.findChildViewById(rootView, id);
      if (llMainTab == null) {
        break missingId;
      }

      id = R.id.HV;
      LinearLayout llMyTab = ViewBindings.findChildViewById(rootView, id);
      if (llMyTab == null) {
        break missingId;
      }

      id = R.id.sX;
      LinearLayout llProSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llProSecurity == null) {
        break missingId;
      }

      id = R.id.c00;
      FrameLayout llUserTips = ViewBindings.findChildViewById(rootView, id);
      if (llUserTips == null) {
        break missingId;
      }

      // Cast directly, with no lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first eight lookups and before the remaining fourteen.
      RelativeLayout mainRelative = (RelativeLayout) rootView;

      id = R.id.Sf0;
      RadioButton rbCameraTab = ViewBindings.findChildViewById(rootView, id);
      if (rbCameraTab == null) {
        break missingId;
      }

      id = R.id.Tf0;
      RadioButton rbCloudTab = ViewBindings.findChildViewById(rootView, id);
      if (rbCloudTab == null) {
        break missingId;
      }

      id = R.id.bg0;
      RadioButton rbMessageTab = ViewBindings.findChildViewById(rootView, id);
      if (rbMessageTab == null) {
        break missingId;
      }

      id = R.id.hg0;
      RadioButton rbMyTab = ViewBindings.findChildViewById(rootView, id);
      if (rbMyTab == null) {
        break missingId;
      }

      id = R.id.lg0;
      // Bound as an ImageView although the next field with the same prefix is a RadioButton. The
      // declared type decides which cast is applied.
      ImageView rbProSecurityGif = ViewBindings.findChildViewById(rootView, id);
      if (rbProSecurityGif == null) {
        break missingId;
      }

      id = R.id.mg0;
      RadioButton rbProSecurityTab = ViewBindings.findChildViewById(rootView, id);
      if (rbProSecurityTab == null) {
        break missingId;
      }

      id = R.id.wg0;
      RadioButton rbShopTab = ViewBindings.findChildViewById(rootView, id);
      if (rbShopTab == null) {
        break missingId;
      }

      id = R.id.Sh0;
      RadioGroup rgMainTab = ViewBindings.findChildViewById(rootView, id);
      if (rgMainTab == null) {
        break missingId;
      }

      id = R.id.fk0;
      RelativeLayout rlMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMainContent == null) {
        break missingId;
      }

      id = R.id.Fk0;
      RelativeLayout rlPurchaseContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContent == null) {
        break missingId;
      }

      id = R.id.um0;
      // The assignment casts to the app's ReceiverCloudDiamondView. The layout must declare that
      // class at this id, not a plain RelativeLayout.
      ReceiverCloudDiamondView rlReceiveCloudDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveCloudDiamond == null) {
        break missingId;
      }

      id = R.id.ZZ0;
      TextView tvSubCloudTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCloudTabTitle == null) {
        break missingId;
      }

      id = R.id.d01;
      TextView tvSubMyTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMyTabTitle == null) {
        break missingId;
      }

      id = R.id.F91;
      ViewFlipper vfHome = ViewBindings.findChildViewById(rootView, id);
      if (vfHome == null) {
        break missingId;
      }

      // The root is passed twice, first as rootView and again as mainRelative, so both fields
      // point to one view.
      return new ActivityMainBinding((RelativeLayout) rootView, adViewContainer, bottomTabView,
          ivTabAi, llAd, llMainTab, llMyTab, llProSecurity, llUserTips, mainRelative, rbCameraTab,
          rbCloudTab, rbMessageTab, rbMyTab, rbProSecurityGif, rbProSecurityTab, rbShopTab,
          rgMainTab, rlMainContent, rlPurchaseContent, rlReceiveCloudDiamond, tvSubCloudTabTitle,
          tvSubMyTabTitle, vfHome);
    }
    // Reached only through a break. getResourceName renders the failing id as package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
