/*
 * Builds a RelativeLayout-rooted tree from R.layout.J and exposes eleven views as typed fields,
 * plus one nested binding for an included sub-layout. inflate creates the tree and passes the root
 * to bind. bind resolves IDs in order and wraps the view found under R.id.nO with
 * LineHorizontalBinding.bind. It then either builds the instance or throws an exception naming the
 * first ID it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelLayout contactUs;

  /**
   * Holds a binding object rather than a view. Its own fields cover the included layout, and its
   * root is the view found under R.id.nO.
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
   * Private. bind supplies every argument, and only after all lookups have passed.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull LabelLayout contactUs,
      @NonNull LineHorizontalBinding line, @NonNull LabelLayout llSNS,
      @NonNull LabelLayout llWebsite, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfUse, @NonNull TextView tvAppName, @NonNull TextView tvAppVersion,
      @NonNull TextView tvBeian, @NonNull LabelLayout tvCleanCache,
      @NonNull TextView tvCopyright, @NonNull LabelLayout tvUpgrade) {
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

  /**
   * Returns the stored root typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A non-null parent is used only to build layout params;
    // attachment happens next through addView.
    View root = inflater.inflate(R.layout.J, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same ordered, stop-at-first-failure lookup as the other bindings, with one extra step
   * that builds a nested binding.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Ig;
      LabelLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.nO;
      // Looked up as a plain View because it is only handed on to the nested binding.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The nested bind runs before later IDs such as R.id.jY are checked. Any exception it raises
      // propagates straight out of this method instead of going through the missing-ID message
      // below.
      LineHorizontalBinding binding_line = LineHorizontalBinding.bind(line);

      id = R.id.jY;
      LabelLayout llSNS = ViewBindings.findChildViewById(rootView, id);
      if (llSNS == null) {
        break missingId;
      }

      id = R.id.z00;
      LabelLayout llWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llWebsite == null) {
        break missingId;
      }

      id = R.id.gf0;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.aE0;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.rL0;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.sL0;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.QL0;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.d41;
      LabelLayout tvCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.mP0;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.U61;
      LabelLayout tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // binding_line fills the line field. If the root is not a RelativeLayout, the cast throws
      // ClassCastException.
      return new ActivityAboutBinding((RelativeLayout) rootView, contactUs, binding_line, llSNS,
          llWebsite, privacyPolicy, termsOfUse, tvAppName, tvAppVersion, tvBeian, tvCleanCache,
          tvCopyright, tvUpgrade);
    }
    // Reports the ID left by the last assignment, which is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
