/*
 * Binds a ConstraintLayout inflated from R.layout.B5 to typed fields: clNoData, the ImageView
 * ivIcon, and the TextViews tvAddData, tvContent and tvTryLuck. Both inflate methods end in bind.
 * bind takes clNoData from the root itself and looks up the other four by id in a fixed order. It
 * throws naming the first id not found, so no binding is returned with any field unresolved.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class LayoutNoDataLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns, since bind assigns rootView itself to this
   * field.
   */
  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddData;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTryLuck;

  private LayoutNoDataLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivIcon, @NonNull TextView tvAddData,
      @NonNull TextView tvContent, @NonNull TextView tvTryLuck) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivIcon = ivIcon;
    this.tvAddData = tvAddData;
    this.tvContent = tvContent;
    this.tvTryLuck = tvTryLuck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params here but is not attached to; attaching below with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.B5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // This cast comes before any lookup and searches nothing. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before any id is set.
      ConstraintLayout clNoData = (ConstraintLayout) rootView;

      // Lookups go fe, Px, Lz, ND, with id reassigned before each. For example, if fe and Px
      // resolve but Lz does not, the exception names Lz and ND is skipped.
      id = R.id.fe;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.Px;
      TextView tvAddData = ViewBindings.findChildViewById(rootView, id);
      if (tvAddData == null) {
        break missingId;
      }

      id = R.id.Lz;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ND;
      TextView tvTryLuck = ViewBindings.findChildViewById(rootView, id);
      if (tvTryLuck == null) {
        break missingId;
      }

      // The root is passed both as the binding's root and as clNoData, so the two fields share one
      // view.
      return new LayoutNoDataLeftBinding((ConstraintLayout) rootView, clNoData, ivIcon, tvAddData,
          tvContent, tvTryLuck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
