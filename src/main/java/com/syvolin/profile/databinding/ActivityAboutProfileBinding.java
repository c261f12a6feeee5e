/*
 * View binding for the about layout R.layout.F. inflate parses the layout and passes the root to
 * bind, which looks up twelve required children by id and wraps them in one holder with final
 * fields; the divider line is wrapped in its own nested binding. bind fails fast: it stops at the
 * first id that finds no view and throws a NullPointerException naming that resource. This means a
 * layout edit that drops or renames any of these ids breaks at bind time instead of later at use.
 * AboutActivity in this document finds the same ids with findView instead of using this binding.
 */
package com.syvolin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.databinding.LineHorizontalBinding;
import com.syvolin.profile.R;
import com.syvolin.uikit.widget.LabelLayout;

public final class ActivityAboutProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelLayout contactUs;

  /**
   * Nested binding built from the view found under R.id.ad, so the included line layout's own
   * children are checked too.
   */
  @NonNull
  public final LineHorizontalBinding line;

  @NonNull
  public final LabelLayout llSNS;

  @NonNull
  public final LabelLayout llWebsite;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final LabelLayout tvCleanCache;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final LabelLayout tvUpgrade;

  /**
   * Private, so instances come only from bind and only after every lookup succeeds.
   */
  private ActivityAboutProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelLayout contactUs, @NonNull LineHorizontalBinding line,
      @NonNull LabelLayout llSNS, @NonNull LabelLayout llWebsite, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfUse, @NonNull TextView tvAppName, @NonNull TextView tvAppVersion,
      @NonNull TextView tvBeian, @NonNull LabelLayout tvCleanCache, @NonNull TextView tvCopyright,
      @NonNull LabelLayout tvUpgrade) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.line = line;
    this.llSNS = llSNS;
    this.llWebsite = llWebsite;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvBeian = tvBeian;
    this.tvCleanCache = tvCleanCache;
    this.tvCopyright = tvCopyright;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand makes bind always get the layout
    // root and not the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id on the first missing view,
    // which the code after the block names in the exception.
    missingId: {
      id = R.id.T4;
      LabelLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.ad;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      LineHorizontalBinding binding_line = LineHorizontalBinding.bind(line);

      id = R.id.re;
      LabelLayout llSNS = ViewBindings.findChildViewById(rootView, id);
      if (llSNS == null) {
        break missingId;
      }

      id = R.id.Ge;
      LabelLayout llWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llWebsite == null) {
        break missingId;
      }

      id = R.id.zi;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.po;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.Yp;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.Zp;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.fq;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.at;
      LabelLayout tvCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.Bq;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.Vt;
      LabelLayout tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutProfileBinding((RelativeLayout) rootView, contactUs, binding_line,
          llSNS, llWebsite, privacyPolicy, termsOfUse, tvAppName, tvAppVersion, tvBeian,
          tvCleanCache, tvCopyright, tvUpgrade);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
