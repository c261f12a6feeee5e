/*
 * Binds widget_speed_select: a RelativeLayout root, a nested RelativeLayout rl32X, and six
 * TextViews. inflate builds the tree, optionally using a parent for layout params, and hands it to
 * bind. bind casts the root, looks up the seven children in a fixed order, and builds the binding
 * only when every one is found. The root is exposed both through getRoot and as llSpeed.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetSpeedSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. Its declared type is RelativeLayout, which matches the root cast in
   * bind.
   */
  @NonNull
  public final RelativeLayout llSpeed;

  /**
   * A RelativeLayout found below the root. tv32X is searched from the root as well, so it is found
   * whether or not it sits inside rl32X.
   */
  @NonNull
  public final RelativeLayout rl32X;

  @NonNull
  public final TextView tv16X;

  @NonNull
  public final TextView tv1X;

  @NonNull
  public final TextView tv2X;

  @NonNull
  public final TextView tv32X;

  @NonNull
  public final TextView tv4X;

  @NonNull
  public final TextView tv8X;

  private WidgetSpeedSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llSpeed, @NonNull RelativeLayout rl32X, @NonNull TextView tv16X,
      @NonNull TextView tv1X, @NonNull TextView tv2X, @NonNull TextView tv32X,
      @NonNull TextView tv4X, @NonNull TextView tv8X) {
    this.rootView = rootView;
    this.llSpeed = llSpeed;
    this.rl32X = rl32X;
    this.tv16X = tv16X;
    this.tv1X = tv1X;
    this.tv2X = tv2X;
    this.tv32X = tv32X;
    this.tv4X = tv4X;
    this.tv8X = tv8X;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the layout params here; attachToParent set to true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_speed_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpeedSelectBinding bind(@NonNull View rootView) {
    // The root layout itself serves as llSpeed; the first missing child is reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any lookup runs.
      RelativeLayout llSpeed = (RelativeLayout) rootView;

      // Lookups run in the order rl32X, tv16X, tv1X, tv2X, tv32X, tv4X, tv8X, and this order
      // decides which id is reported when several are missing. For example, with tv1X and tv8X
      // both absent, the message names tv1X.
      id = R.id.rl32X;
      RelativeLayout rl32X = ViewBindings.findChildViewById(rootView, id);
      if (rl32X == null) {
        break missingId;
      }

      id = R.id.tv16X;
      TextView tv16X = ViewBindings.findChildViewById(rootView, id);
      if (tv16X == null) {
        break missingId;
      }

      id = R.id.tv1X;
      TextView tv1X = ViewBindings.findChildViewById(rootView, id);
      if (tv1X == null) {
        break missingId;
      }

      id = R.id.tv2X;
      TextView tv2X = ViewBindings.findChildViewById(rootView, id);
      if (tv2X == null) {
        break missingId;
      }

      id = R.id.tv32X;
      TextView tv32X = ViewBindings.findChildViewById(rootView, id);
      if (tv32X == null) {
        break missingId;
      }

      id = R.id.tv4X;
      TextView tv4X = ViewBindings.findChildViewById(rootView, id);
      if (tv4X == null) {
        break missingId;
      }

      id = R.id.tv8X;
      TextView tv8X = ViewBindings.findChildViewById(rootView, id);
      if (tv8X == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; llSpeed and the cast root are the
      // same object.
      return new WidgetSpeedSelectBinding((RelativeLayout) rootView, llSpeed, rl32X, tv16X, tv1X,
          tv2X, tv32X, tv4X, tv8X);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
