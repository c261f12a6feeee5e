/*
 * Binds the views of layout R.layout.A3: a RelativeLayout root with an AppCompatCheckBox, a
 * FrameLayout and three TextView views found beneath it. inflate builds the tree and passes it to
 * bind, which resolves the five children in a fixed order and throws on the first one absent. The
 * private constructor runs only when all five are found, so every field is set and non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdLegaltermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final FrameLayout flSaveChange;

  @NonNull
  public final TextView tvLegalTerms;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsCondition;

  private ActivityFdLegaltermsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull FrameLayout flSaveChange,
      @NonNull TextView tvLegalTerms, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsCondition) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flSaveChange = flSaveChange;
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
  public static ActivityFdLegaltermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdLegaltermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the layout's own root. The
    // manual addView then attaches it when asked, and in that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.A3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdLegaltermsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in declaration order, so a layout lacking both Zc and A01 is reported
      // as missing Zc.
      id = R.id.Zc;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ns;
      FrameLayout flSaveChange = ViewBindings.findChildViewById(rootView, id);
      if (flSaveChange == null) {
        break missingId;
      }

      id = R.id.dT0;
      TextView tvLegalTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTerms == null) {
        break missingId;
      }

      id = R.id.sW0;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.A01;
      TextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here; any other root type throws ClassCastException.
      return new ActivityFdLegaltermsBinding((RelativeLayout) rootView, cbSelect, flSaveChange,
          tvLegalTerms, tvPrivacyPolicy, tvTermsCondition);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // exception thrown is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
