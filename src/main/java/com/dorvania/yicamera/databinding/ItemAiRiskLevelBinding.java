/*
 * Binds a ConstraintLayout-rooted layout to four ImageViews and one TextView, each looked up once
 * and kept in a final field. inflate builds the tree from R.layout.Gl and passes it to bind. bind
 * searches the five ids in a fixed order and throws a NullPointerException naming the first absent
 * one, so a layout missing several children reports only the earliest in that order.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAiRiskLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView riskLevel0;

  @NonNull
  public final ImageView riskLevel1;

  @NonNull
  public final ImageView riskLevel2;

  @NonNull
  public final ImageView riskLevelArrow;

  @NonNull
  public final TextView riskLevelTitle;

  private ItemAiRiskLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView riskLevel0,
      @NonNull ImageView riskLevel1, @NonNull ImageView riskLevel2,
      @NonNull ImageView riskLevelArrow, @NonNull TextView riskLevelTitle) {
    this.rootView = rootView;
    this.riskLevel0 = riskLevel0;
    this.riskLevel1 = riskLevel1;
    this.riskLevel2 = riskLevel2;
    this.riskLevelArrow = riskLevelArrow;
    this.riskLevelTitle = riskLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiRiskLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is returned unattached and its layout_ attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiRiskLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the layout root, not parent, is returned for bind to cast; the optional
    // addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.Gl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiRiskLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id naming it; for example, if riskLevel0 and riskLevel1 are
    // found but riskLevel2 is not, id is R.id.ni0 and the arrow and title are never searched.
    missingId: {
      id = R.id.li0;
      ImageView riskLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (riskLevel0 == null) {
        break missingId;
      }

      id = R.id.mi0;
      ImageView riskLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (riskLevel1 == null) {
        break missingId;
      }

      id = R.id.ni0;
      ImageView riskLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (riskLevel2 == null) {
        break missingId;
      }

      id = R.id.oi0;
      ImageView riskLevelArrow = ViewBindings.findChildViewById(rootView, id);
      if (riskLevelArrow == null) {
        break missingId;
      }

      // Last lookup: after it succeeds, all five children are known non-null for the constructor.
      id = R.id.pi0;
      TextView riskLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (riskLevelTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has already succeeded.
      return new ItemAiRiskLevelBinding((ConstraintLayout) rootView, riskLevel0, riskLevel1,
          riskLevel2, riskLevelArrow, riskLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
