/*
 * Binds the layout_unpaid_reminder layout, a LinearLayout root with three required text views.
 * inflate builds the tree from that resource, optionally attaches it, and passes the root to bind,
 * which checks tvUnpaidReminderBuy, tvUnpaidReminderText and tvUnpaidReminderTitle in that order
 * and throws naming the first one absent.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutUnpaidReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnpaidReminderBuy;

  @NonNull
  public final TextView tvUnpaidReminderText;

  @NonNull
  public final TextView tvUnpaidReminderTitle;

  /**
   * Private, so every instance comes from bind, which has already confirmed that all three views
   * exist.
   */
  private LayoutUnpaidReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUnpaidReminderBuy, @NonNull TextView tvUnpaidReminderText,
      @NonNull TextView tvUnpaidReminderTitle) {
    this.rootView = rootView;
    this.tvUnpaidReminderBuy = tvUnpaidReminderBuy;
    this.tvUnpaidReminderText = tvUnpaidReminderText;
    this.tvUnpaidReminderTitle = tvUnpaidReminderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnpaidReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created with no container-derived layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnpaidReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_unpaid_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnpaidReminderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tvUnpaidReminderBuy;
      // Only descendants of the root are searched, so the root carrying this id would not count as
      // found.
      TextView tvUnpaidReminderBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderBuy == null) {
        break missingId;
      }

      id = R.id.tvUnpaidReminderText;
      TextView tvUnpaidReminderText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderText == null) {
        break missingId;
      }

      id = R.id.tvUnpaidReminderTitle;
      TextView tvUnpaidReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and any other root type throws ClassCastException
      // here, after all three lookups have passed.
      return new LayoutUnpaidReminderBinding((LinearLayout) rootView, tvUnpaidReminderBuy,
          tvUnpaidReminderText, tvUnpaidReminderTitle);
    }
    // The message uses the full resource name of the id that failed; for example, a missing title
    // view is reported by the name of tvUnpaidReminderTitle even when the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
