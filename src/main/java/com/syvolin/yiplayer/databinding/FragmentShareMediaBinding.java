/*
 * Binds a layout with a ConstraintLayout root to eight required children: three card views, four
 * image views and a title label. The inflate methods inflate the layout and delegate to bind. bind
 * looks up each child by id in declaration order and builds the holder only when none is absent. A
 * missing view ends the lookups at once with a NullPointerException that names its resource, and
 * the final fields keep the holder tied to that one hierarchy.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentShareMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSnap1;

  @NonNull
  public final ImageView ivSnap2;

  @NonNull
  public final ImageView ivSnap3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private FragmentShareMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull CardView cardview,
      @NonNull ImageView ivClose, @NonNull ImageView ivSnap1, @NonNull ImageView ivSnap2,
      @NonNull ImageView ivSnap3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardview = cardview;
    this.ivClose = ivClose;
    this.ivSnap1 = ivSnap1;
    this.ivSnap2 = ivSnap2;
    this.ivSnap3 = ivSnap3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own ConstraintLayout rather than parent, which
    // bind needs for its lookups and its cast; adding to parent follows when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.m4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareMediaBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id left at that view's id; only the return at the
    // block's end leaves normally.
    missingId: {
      // Searches only below the root; the three card views differ only in id, so each id must
      // match the intended card in the layout.
      id = R.id.Y3;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.Z3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.j4;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sf;
      ImageView ivSnap1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSnap1 == null) {
        break missingId;
      }

      id = R.id.tf;
      ImageView ivSnap2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSnap2 == null) {
        break missingId;
      }

      id = R.id.uf;
      ImageView ivSnap3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSnap3 == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded by here; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentShareMediaBinding((ConstraintLayout) rootView, cardView2, cardView3,
          cardview, ivClose, ivSnap1, ivSnap2, ivSnap3, tvTitle);
    }
    // Reports only the first miss in lookup order: if the three cards and R.id.md are found but
    // R.id.sf is not, the message names R.id.sf and the last three ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
