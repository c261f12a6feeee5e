/*
 * Holds typed references to the views of the widget_resolution_select3 layout: a ConstraintLayout
 * root holding one ImageView, one RecyclerView, eight TextViews and a plain divider View. Callers
 * can inflate the layout through either inflate overload, or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every child by id and only then calls the private
 * constructor. A binding is therefore either created with every field set, or not created at all
 * because a missing child throws. The fields are final, so a binding keeps pointing at the same
 * views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetResolutionSelect3Binding implements ViewBinding {
  /**
   * Root of the layout. getRoot hands it out so callers can add it to a parent or use it as
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip;

  /**
   * The only RecyclerView in the layout. This class stores the reference but sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rvResolution;

  @NonNull
  public final TextView tvFreeLine;

  @NonNull
  public final TextView tvFreeLineState;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVipLine1;

  @NonNull
  public final TextView tvVipLine1State;

  @NonNull
  public final TextView tvVipLine2;

  @NonNull
  public final TextView tvVipLine2State;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vDivider;

  private WidgetResolutionSelect3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip, @NonNull RecyclerView rvResolution, @NonNull TextView tvFreeLine,
      @NonNull TextView tvFreeLineState, @NonNull TextView tvResolution, @NonNull TextView tvTip,
      @NonNull TextView tvVipLine1, @NonNull TextView tvVipLine1State,
      @NonNull TextView tvVipLine2, @NonNull TextView tvVipLine2State, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.rvResolution = rvResolution;
    this.tvFreeLine = tvFreeLine;
    this.tvFreeLineState = tvFreeLineState;
    this.tvResolution = tvResolution;
    this.tvTip = tvTip;
    this.tvVipLine1 = tvVipLine1;
    this.tvVipLine1State = tvVipLine1State;
    this.tvVipLine2 = tvVipLine2;
    this.tvVipLine2State = tvVipLine2State;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static WidgetResolutionSelect3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelect3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit
    // parent, while leaving the actual adding to the check below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.widget_resolution_select3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and which holds every listed id below
   * that root. Otherwise the final cast throws ClassCastException, or a missing id ends in
   * NullPointerException.
   */
  @NonNull
  public static WidgetResolutionSelect3Binding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block knows which view was missing. Reaching the return means all
    // eleven children were found.
    missingId: {
      id = R.id.ivTip;
      // findChildViewById searches the views below rootView and returns null when none matches;
      // the check turns that null into the break.
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.rvResolution;
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.tvFreeLine;
      TextView tvFreeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLine == null) {
        break missingId;
      }

      id = R.id.tvFreeLineState;
      TextView tvFreeLineState = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLineState == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvVipLine1;
      TextView tvVipLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine1 == null) {
        break missingId;
      }

      id = R.id.tvVipLine1State;
      TextView tvVipLine1State = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine1State == null) {
        break missingId;
      }

      id = R.id.tvVipLine2;
      TextView tvVipLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine2 == null) {
        break missingId;
      }

      id = R.id.tvVipLine2State;
      TextView tvVipLine2State = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine2State == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than as a missing-id message.
      return new WidgetResolutionSelect3Binding((ConstraintLayout) rootView, ivTip, rvResolution,
          tvFreeLine, tvFreeLineState, tvResolution, tvTip, tvVipLine1, tvVipLine1State, tvVipLine2,
          tvVipLine2State, vDivider);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of a
    // bare number. For example, a missing tvTip gives a name ending in id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
