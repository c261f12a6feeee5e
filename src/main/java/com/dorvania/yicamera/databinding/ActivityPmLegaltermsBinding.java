/*
 * Binds the activity_pm_legalterms layout, a RelativeLayout with an AppCompatCheckBox, a
 * ProgressButton and two TextViews, to typed fields. inflate builds the tree and hands its root to
 * bind. bind looks up four children and reuses the root itself for llProSecurity. Any absent child
 * makes bind throw with that child's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmLegaltermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  /**
   * The same object as rootView, so changes made through it apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout llProSecurity;

  @NonNull
  public final ProgressButton tvLegalTerms;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsCondition;

  private ActivityPmLegaltermsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull RelativeLayout llProSecurity,
      @NonNull ProgressButton tvLegalTerms, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsCondition) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llProSecurity = llProSecurity;
    this.tvLegalTerms = tvLegalTerms;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsCondition = tvTermsCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmLegaltermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmLegaltermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built against parent but not attached; the attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pm_legalterms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmLegaltermsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    // Only four IDs are looked up; e.g. with tv_privacy_policy absent, id equals
    // R.id.tv_privacy_policy at the break, while llProSecurity, never looked up, can never be
    // named as missing.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // The root layout itself is exposed as llProSecurity.
      RelativeLayout llProSecurity = (RelativeLayout) rootView;

      // Reached only after the root cast above succeeds, so a root that is not a RelativeLayout
      // raises ClassCastException once cb_select is found, before this lookup runs.
      id = R.id.tv_legal_terms;
      ProgressButton tvLegalTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTerms == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_condition;
      TextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      // rootView and llProSecurity receive the same cast object, so getRoot and llProSecurity
      // return one view.
      return new ActivityPmLegaltermsBinding((RelativeLayout) rootView, cbSelect, llProSecurity,
          tvLegalTerms, tvPrivacyPolicy, tvTermsCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
