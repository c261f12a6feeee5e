/*
 * Binds ten child views that are inflated straight into a caller's ViewGroup: two ImageViews, two
 * LinearLayouts and six TextViews. inflate adds the layout's views to parent and binds against
 * parent, so getRoot returns the caller's container. bind resolves the children by id in a fixed
 * order. It either returns the binding or throws a NullPointerException naming the first id that
 * could not be found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class NewPageCloudPayReminderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final LinearLayout llClock;

  @NonNull
  public final LinearLayout llPayReminder;

  @NonNull
  public final TextView tvPayReminderBtn;

  @NonNull
  public final TextView tvPayReminderH;

  @NonNull
  public final TextView tvPayReminderLeft;

  @NonNull
  public final TextView tvPayReminderM;

  @NonNull
  public final TextView tvPayReminderS;

  @NonNull
  public final TextView tvPayReminderTitle;

  private NewPageCloudPayReminderBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClock, @NonNull LinearLayout llClock,
      @NonNull LinearLayout llPayReminder, @NonNull TextView tvPayReminderBtn,
      @NonNull TextView tvPayReminderH, @NonNull TextView tvPayReminderLeft,
      @NonNull TextView tvPayReminderM, @NonNull TextView tvPayReminderS,
      @NonNull TextView tvPayReminderTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClock = ivClock;
    this.llClock = llClock;
    this.llPayReminder = llPayReminder;
    this.tvPayReminderBtn = tvPayReminderBtn;
    this.tvPayReminderH = tvPayReminderH;
    this.tvPayReminderLeft = tvPayReminderLeft;
    this.tvPayReminderM = tvPayReminderM;
    this.tvPayReminderS = tvPayReminderS;
    this.tvPayReminderTitle = tvPayReminderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPageCloudPayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected explicitly, with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent; that return
    // value is ignored because bind uses parent itself.
    inflater.inflate(R.layout.wu, parent);
    // Binding against parent means the lookups search all of parent's children, including any that
    // were present before this inflate.
    return bind(parent);
  }

  @NonNull
  public static NewPageCloudPayReminderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      // Lookups run in field order, from ivArrow to tvPayReminderTitle. If ivClock and
      // tvPayReminderS are both absent, id still holds ivClock's id at the break, so that is the
      // one reported.
      id = R.id.GD;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.RE;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.yR;
      // The assignment to LinearLayout fails with ClassCastException, not the missing-view
      // exception, if the view under this id has another type.
      LinearLayout llClock = ViewBindings.findChildViewById(rootView, id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.MW;
      LinearLayout llPayReminder = ViewBindings.findChildViewById(rootView, id);
      if (llPayReminder == null) {
        break missingId;
      }

      // The ids for Btn, H, M, S and Title are the same ones NewCloudPayReminderBinding.bind looks
      // up, so one view tree can satisfy both sets of lookups.
      id = R.id.FV0;
      TextView tvPayReminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderBtn == null) {
        break missingId;
      }

      id = R.id.GV0;
      TextView tvPayReminderH = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderH == null) {
        break missingId;
      }

      id = R.id.HV0;
      TextView tvPayReminderLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderLeft == null) {
        break missingId;
      }

      id = R.id.IV0;
      TextView tvPayReminderM = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderM == null) {
        break missingId;
      }

      id = R.id.JV0;
      TextView tvPayReminderS = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderS == null) {
        break missingId;
      }

      id = R.id.KV0;
      TextView tvPayReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderTitle == null) {
        break missingId;
      }

      // No cast is applied, so any View containing all ten children can be the root.
      return new NewPageCloudPayReminderBinding(rootView, ivArrow, ivClock, llClock, llPayReminder, tvPayReminderBtn, tvPayReminderH, tvPayReminderLeft, tvPayReminderM, tvPayReminderS, tvPayReminderTitle);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
