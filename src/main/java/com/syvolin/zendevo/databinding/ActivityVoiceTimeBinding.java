/*
 * Wraps the activity_voice_time layout in an object with typed fields. The inflate methods build
 * the view tree and hand its root to bind, which finds four required children by id: two cards, a
 * RecyclerView and a tip text. bind stores them with the root in final fields. Callers then show
 * getRoot and reach each child through a public field, with no further lookups. A missing child
 * stops construction with an exception that names its id.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityVoiceTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only instances are those bind builds after every child was found non-null.
   */
  private ActivityVoiceTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardViewAdd,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewAdd = cardViewAdd;
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can derive the root's layout params; attaching
    // happens separately below. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_voice_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_add;
      CardView cardViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. The lookup order fixes which id a
      // failure reports: with both card_view and tv_tip absent, the message names card_view.
      return new ActivityVoiceTimeBinding((ConstraintLayout) rootView, cardView, cardViewAdd,
          recyclerView, tvTip);
    }
    // Reached only through a break. id still holds the value assigned just before the failed
    // lookup, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
