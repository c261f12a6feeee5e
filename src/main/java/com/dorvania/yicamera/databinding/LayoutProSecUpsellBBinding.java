/*
 * Gives typed access to the views of a layout whose root is a CardView holding a checkbox, a
 * ConstraintLayout and seven text views. Both inflate overloads inflate the layout and pass its
 * root to bind. Callers that already have an inflated root can call bind directly. bind resolves
 * each child by resource id in field order and builds the binding only when every child is found;
 * otherwise it throws a NullPointerException naming the first missing id. Each field is final and
 * set once in the private constructor, so a binding always reflects the root it was built from.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutProSecUpsellBBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbPurchase;

  /**
   * Not found by id: bind assigns the root view itself, so cvContent and getRoot() are one
   * CardView, and changes to either affect the whole layout.
   */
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

  private LayoutProSecUpsellBBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbPurchase, @NonNull CardView cvContent,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView tvCheckCompatibility,
      @NonNull TextView tvLearnMore) {
    this.rootView = rootView;
    this.cbPurchase = cbPurchase;
    this.cvContent = cvContent;
    this.linearLayout2 = linearLayout2;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.tvCheckCompatibility = tvCheckCompatibility;
    this.tvLearnMore = tvLearnMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProSecUpsellBBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProSecUpsellBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent.
    // Attaching is done explicitly below, and parent, when given, still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.or, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProSecUpsellBBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one jumps to the error below.
    int id;
    // On a failed lookup the break leaves id holding the id just searched, so the code after this
    // block reports exactly the first missing view.
    missingId: {
      id = R.id.Xc;
      AppCompatCheckBox cbPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cbPurchase == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a CardView throws
      // ClassCastException here, after the checkbox lookup has already run.
      CardView cvContent = (CardView) rootView;

      id = R.id.LO;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.xE0;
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

      return new LayoutProSecUpsellBBinding((CardView) rootView, cbPurchase, cvContent,
          linearLayout2, textView14, textView15, textView16, textView17, textView18,
          tvCheckCompatibility, tvLearnMore);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
