/*
 * Binds a ConstraintLayout dialog layout with two text views, tip and tvNoMore. inflate loads
 * R.layout.a3 and hands the view to bind, which finds tip, then tvNoMore, and builds the binding
 * only when both exist.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogScreenCallTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvNoMore;

  private DialogScreenCallTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tip,
      @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.tip = tip;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenCallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenCallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenCallTipBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error. If both children are absent, the message names R.id.Lw,
    // the first id tried, because the block exits before tvNoMore is searched.
    missingId: {
      id = R.id.Lw;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogScreenCallTipBinding((ConstraintLayout) rootView, tip, tvNoMore);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
