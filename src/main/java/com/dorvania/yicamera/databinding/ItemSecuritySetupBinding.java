/*
 * Binds a list-item layout with a CardView root that contains a nested CardView, an image, a plain
 * View, a LinearLayout, a RelativeLayout, a RecyclerView and three text views. Inflation and
 * binding follow one path: inflate creates the tree and calls bind. bind looks up all nine
 * children by id and passes them with the root to the private constructor. Any missing child
 * aborts the binding with a NullPointerException naming its id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemSecuritySetupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child CardView found by id, a separate view from the root CardView even though both share
   * the type.
   */
  @NonNull
  public final CardView cvStep;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final RelativeLayout rlSubItems;

  /**
   * The RecyclerView is only located here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView subItems;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  private ItemSecuritySetupBinding(@NonNull CardView rootView, @NonNull CardView cvStep,
      @NonNull ImageView ivCompleted, @NonNull View line, @NonNull LinearLayout llStep,
      @NonNull RelativeLayout rlSubItems, @NonNull RecyclerView subItems,
      @NonNull TextView tvCount, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvStep = cvStep;
    this.ivCompleted = ivCompleted;
    this.line = line;
    this.llStep = llStep;
    this.rlSubItems = rlSubItems;
    this.subItems = subItems;
    this.tvCount = tvCount;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card detached. A true attachToParent then adds it through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritySetupBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, and the first null result breaks out with id set to
    // that child's resource.
    missingId: {
      id = R.id.Ri;
      CardView cvStep = ViewBindings.findChildViewById(rootView, id);
      if (cvStep == null) {
        break missingId;
      }

      id = R.id.oF;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.nO;
      // Typed as a plain View, so any view type with this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pZ;
      LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.jl0;
      RelativeLayout rlSubItems = ViewBindings.findChildViewById(rootView, id);
      if (rlSubItems == null) {
        break missingId;
      }

      id = R.id.wC0;
      RecyclerView subItems = ViewBindings.findChildViewById(rootView, id);
      if (subItems == null) {
        break missingId;
      }

      id = R.id.nP0;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.WZ0;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so the layout's outer element must be one.
      return new ItemSecuritySetupBinding((CardView) rootView, cvStep, ivCompleted, line, llStep,
          rlSubItems, subItems, tvCount, tvStep, tvTitle);
    }
    // For example, if every child up to tvCount is found but tvStep is missing, id holds R.id.WZ0
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
