/*
 * Holds final references to the views of one layout, so callers can use them without looking each
 * up by id. Either inflate overload builds the tree from R.layout.L6 and passes its root to bind.
 * bind finds one Button, twenty-four LabelLayout rows and one LinearLayout by id, then hands them
 * with the root to the private constructor. If any required view is absent, bind throws rather
 * than returning a partly filled binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * code that only knows that interface reach the root through getRoot.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the view it receives to that type before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Each LabelLayout field below is public and final, so callers can read and configure the view
   * directly but cannot replace it with another.
   */
  @NonNull
  public final LabelLayout llAccount;

  @NonNull
  public final LabelLayout llAdOpt;

  @NonNull
  public final LabelLayout llAdPref;

  @NonNull
  public final LabelLayout llAdSetting;

  @NonNull
  public final LabelLayout llAlexaSetting;

  @NonNull
  public final LabelLayout llBlackCountry;

  @NonNull
  public final LabelLayout llCancelAccount;

  @NonNull
  public final LabelLayout llDebug;

  @NonNull
  public final LabelLayout llDecode;

  @NonNull
  public final LabelLayout llEmail;

  @NonNull
  public final LabelLayout llEmailBind;

  @NonNull
  public final LabelLayout llH5Test;

  /**
   * This is the one container here typed LinearLayout rather than LabelLayout. The view bind finds
   * under its id must be a LinearLayout or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LabelLayout llMobile;

  @NonNull
  public final LabelLayout llNickname;

  @NonNull
  public final LabelLayout llOta;

  @NonNull
  public final LabelLayout llPassword;

  @NonNull
  public final LabelLayout llPersonalizeAdsSwitch;

  @NonNull
  public final LabelLayout llPhoneNum;

  @NonNull
  public final LabelLayout llPlayback;

  @NonNull
  public final LabelLayout llServerTest;

  @NonNull
  public final LabelLayout llStatistic;

  @NonNull
  public final LabelLayout llUserIcon;

  @NonNull
  public final LabelLayout llWChatBind;

  @NonNull
  public final LabelLayout llXiaomi;

  /**
   * Stores the views unchanged, in the same order as the fields. Every argument is non-null
   * because bind checks each lookup before calling this.
   */
  private ActivityUserDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnLogout,
      @NonNull LabelLayout llAccount, @NonNull LabelLayout llAdOpt,
      @NonNull LabelLayout llAdPref, @NonNull LabelLayout llAdSetting,
      @NonNull LabelLayout llAlexaSetting, @NonNull LabelLayout llBlackCountry,
      @NonNull LabelLayout llCancelAccount, @NonNull LabelLayout llDebug,
      @NonNull LabelLayout llDecode, @NonNull LabelLayout llEmail,
      @NonNull LabelLayout llEmailBind, @NonNull LabelLayout llH5Test,
      @NonNull LinearLayout llLogout, @NonNull LabelLayout llMobile,
      @NonNull LabelLayout llNickname, @NonNull LabelLayout llOta,
      @NonNull LabelLayout llPassword, @NonNull LabelLayout llPersonalizeAdsSwitch,
      @NonNull LabelLayout llPhoneNum, @NonNull LabelLayout llPlayback,
      @NonNull LabelLayout llServerTest, @NonNull LabelLayout llStatistic,
      @NonNull LabelLayout llUserIcon, @NonNull LabelLayout llWChatBind,
      @NonNull LabelLayout llXiaomi) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llAccount = llAccount;
    this.llAdOpt = llAdOpt;
    this.llAdPref = llAdPref;
    this.llAdSetting = llAdSetting;
    this.llAlexaSetting = llAlexaSetting;
    this.llBlackCountry = llBlackCountry;
    this.llCancelAccount = llCancelAccount;
    this.llDebug = llDebug;
    this.llDecode = llDecode;
    this.llEmail = llEmail;
    this.llEmailBind = llEmailBind;
    this.llH5Test = llH5Test;
    this.llLogout = llLogout;
    this.llMobile = llMobile;
    this.llNickname = llNickname;
    this.llOta = llOta;
    this.llPassword = llPassword;
    this.llPersonalizeAdsSwitch = llPersonalizeAdsSwitch;
    this.llPhoneNum = llPhoneNum;
    this.llPlayback = llPlayback;
    this.llServerTest = llServerTest;
    this.llStatistic = llStatistic;
    this.llUserIcon = llUserIcon;
    this.llWChatBind = llWChatBind;
    this.llXiaomi = llXiaomi;
  }

  /**
   * Returns the same view bind received, with its narrower ScrollView type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a view itself.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation rather than through the inflater's attach flag. With
   * that flag true the inflater returns the parent, and bind would then search and cast the parent
   * instead of the layout root. Passing parent still lets the inflater build layout params for the
   * root. attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order inside the labelled block. The first lookup that
   * returns null breaks out, skipping construction and falling through to the throw, so at most
   * one missing view is reported even when several are absent. The lookups are generic, so a view
   * with a matching id but an incompatible type fails with ClassCastException at the assignment,
   * not at the null check.
   */
  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.a9;
      // The search runs through rootView's children and their descendants, not rootView itself.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.gP;
      LabelLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.jP;
      LabelLayout llAdOpt = ViewBindings.findChildViewById(rootView, id);
      if (llAdOpt == null) {
        break missingId;
      }

      id = R.id.kP;
      LabelLayout llAdPref = ViewBindings.findChildViewById(rootView, id);
      if (llAdPref == null) {
        break missingId;
      }

      id = R.id.lP;
      LabelLayout llAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAdSetting == null) {
        break missingId;
      }

      id = R.id.cQ;
      LabelLayout llAlexaSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlexaSetting == null) {
        break missingId;
      }

      id = R.id.DQ;
      LabelLayout llBlackCountry = ViewBindings.findChildViewById(rootView, id);
      if (llBlackCountry == null) {
        break missingId;
      }

      id = R.id.rR;
      LabelLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.ES;
      LabelLayout llDebug = ViewBindings.findChildViewById(rootView, id);
      if (llDebug == null) {
        break missingId;
      }

      id = R.id.FS;
      LabelLayout llDecode = ViewBindings.findChildViewById(rootView, id);
      if (llDecode == null) {
        break missingId;
      }

      id = R.id.AT;
      LabelLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.BT;
      LabelLayout llEmailBind = ViewBindings.findChildViewById(rootView, id);
      if (llEmailBind == null) {
        break missingId;
      }

      id = R.id.tU;
      LabelLayout llH5Test = ViewBindings.findChildViewById(rootView, id);
      if (llH5Test == null) {
        break missingId;
      }

      id = R.id.kV;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.xV;
      LabelLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.TV;
      LabelLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.CW;
      LabelLayout llOta = ViewBindings.findChildViewById(rootView, id);
      if (llOta == null) {
        break missingId;
      }

      id = R.id.LW;
      LabelLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.VW;
      LabelLayout llPersonalizeAdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizeAdsSwitch == null) {
        break missingId;
      }

      id = R.id.WW;
      LabelLayout llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.kX;
      LabelLayout llPlayback = ViewBindings.findChildViewById(rootView, id);
      if (llPlayback == null) {
        break missingId;
      }

      id = R.id.GY;
      LabelLayout llServerTest = ViewBindings.findChildViewById(rootView, id);
      if (llServerTest == null) {
        break missingId;
      }

      id = R.id.mZ;
      LabelLayout llStatistic = ViewBindings.findChildViewById(rootView, id);
      if (llStatistic == null) {
        break missingId;
      }

      id = R.id.b00;
      LabelLayout llUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (llUserIcon == null) {
        break missingId;
      }

      id = R.id.v00;
      LabelLayout llWChatBind = ViewBindings.findChildViewById(rootView, id);
      if (llWChatBind == null) {
        break missingId;
      }

      id = R.id.J00;
      LabelLayout llXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (llXiaomi == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the layout's root element is not a ScrollView, and bind checks this only now, after all
      // the child lookups.
      return new ActivityUserDetailBinding((ScrollView) rootView, btnLogout, llAccount, llAdOpt,
          llAdPref, llAdSetting, llAlexaSetting, llBlackCountry, llCancelAccount, llDebug,
          llDecode, llEmail, llEmailBind, llH5Test, llLogout, llMobile, llNickname, llOta,
          llPassword, llPersonalizeAdsSwitch, llPhoneNum, llPlayback, llServerTest, llStatistic,
          llUserIcon, llWChatBind, llXiaomi);
    }
    // id still holds the constant of the failed lookup. For example, if llAccount's lookup returns
    // null, id is R.id.gP and the message ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here leaves bind with no path that returns null or a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
