/*
 * Binds a CardView-rooted layout holding a ConstraintLayout and eight TextViews. The inflate
 * overloads build the tree and pass it to bind, which aliases the root as cvContent and then
 * resolves the other children by ID in field order. bind returns an instance only when every
 * lookup succeeds, and otherwise throws a NullPointerException with the resource name of the first
 * missing ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutProSecUpsellABinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvCheckCompatibility;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvUpsellTitle;

  private LayoutProSecUpsellABinding(@NonNull CardView rootView, @NonNull CardView cvContent,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView tvCheckCompatibility,
      @NonNull TextView tvLearnMore, @NonNull TextView tvUpsellTitle) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.linearLayout2 = linearLayout2;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.tvCheckCompatibility = tvCheckCompatibility;
    this.tvLearnMore = tvLearnMore;
    this.tvUpsellTitle = tvUpsellTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProSecUpsellABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProSecUpsellABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater is told not to attach, so the inflated
    // root is returned. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.nr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProSecUpsellABinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns its ID to id first, so a break out of this labelled block leaves the
    // failing ID for the message after it.
    missingId: {
      // The root is cast directly instead of searched for, because findChildViewById looks only
      // below the root. cvContent and getRoot therefore return the same object, and a root that is
      // not a CardView throws ClassCastException before any lookup runs.
      CardView cvContent = (CardView) rootView;

      id = R.id.LO;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.xE0;
      // findChildViewById is generic, so the result is cast to TextView on assignment. A view with
      // this ID but an unrelated class fails with ClassCastException.
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.yE0;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.zE0;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.AE0;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.BE0;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.VN0;
      TextView tvCheckCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCompatibility == null) {
        break missingId;
      }

      id = R.id.aT0;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.d21;
      TextView tvUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsellTitle == null) {
        break missingId;
      }

      return new LayoutProSecUpsellABinding((CardView) rootView, cvContent, linearLayout2,
          textView14, textView15, textView16, textView17, textView18, tvCheckCompatibility,
          tvLearnMore, tvUpsellTitle);
    }
    // Only reachable through a break. The numeric ID is turned into its resource name so the
    // thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
