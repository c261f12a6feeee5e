/*
 * Binds a ConstraintLayout holding one text view, agreementPolicyTips. Inflating goes through
 * bind. bind throws a NullPointerException naming the resource for R.id.P1 when that view is
 * absent, and otherwise casts the root to ConstraintLayout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class TvAgreementpolicyToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementPolicyTips;

  private TvAgreementpolicyToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementPolicyTips) {
    this.rootView = rootView;
    this.agreementPolicyTips = agreementPolicyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvAgreementpolicyToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container at inflation. A
    // container that adds it later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvAgreementpolicyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvAgreementpolicyToastBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. The failure is reported inline,
    // before the root is cast.
    int id = R.id.P1;
    TextView agreementPolicyTips = ViewBindings.findChildViewById(rootView, id);
    if (agreementPolicyTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TvAgreementpolicyToastBinding((ConstraintLayout) rootView, agreementPolicyTips);
  }
}
