/*
 * Gives typed access to the views of the activity_one_key_alarm layout, whose root must be a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind finds eleven required
 * children, including a SwipeMenuRecyclerView, and keeps them with the root in final fields. bind
 * fails fast on the first child it cannot find, so a holder always has every field set.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityOneKeyAlarmBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts it to LinearLayout, so it must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDial110;

  @NonNull
  public final ImageView ivDial119;

  @NonNull
  public final ImageView ivDial120;

  /**
   * The only child typed with a class from the swipe-menu recycler library. The layout must
   * declare that exact type under rv_contacts for the generic lookup's inferred cast to hold.
   */
  @NonNull
  public final SwipeMenuRecyclerView rvContacts;

  @NonNull
  public final TextView tvAlarm110;

  @NonNull
  public final TextView tvAlarm110Phone;

  @NonNull
  public final TextView tvAlarm119;

  @NonNull
  public final TextView tvAlarm119Phone;

  @NonNull
  public final TextView tvAlarm120;

  @NonNull
  public final TextView tvAlarm120Phone;

  @NonNull
  public final TextView tvOtherContact;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Arguments must
   * arrive in the same order as the fields.
   */
  private ActivityOneKeyAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDial110,
      @NonNull ImageView ivDial119, @NonNull ImageView ivDial120,
      @NonNull SwipeMenuRecyclerView rvContacts, @NonNull TextView tvAlarm110,
      @NonNull TextView tvAlarm110Phone, @NonNull TextView tvAlarm119,
      @NonNull TextView tvAlarm119Phone, @NonNull TextView tvAlarm120,
      @NonNull TextView tvAlarm120Phone, @NonNull TextView tvOtherContact) {
    this.rootView = rootView;
    this.ivDial110 = ivDial110;
    this.ivDial119 = ivDial119;
    this.ivDial120 = ivDial120;
    this.rvContacts = rvContacts;
    this.tvAlarm110 = tvAlarm110;
    this.tvAlarm110Phone = tvAlarm110Phone;
    this.tvAlarm119 = tvAlarm119;
    this.tvAlarm119Phone = tvAlarm119Phone;
    this.tvAlarm120 = tvAlarm120;
    this.tvAlarm120Phone = tvAlarm120Phone;
    this.tvOtherContact = tvOtherContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of parent. addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_key_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one. After a break, id is the ID
    // of the first view that was not found, even if later ones would also be missing.
    missingId: {
      id = R.id.iv_dial_110;
      ImageView ivDial110 = ViewBindings.findChildViewById(rootView, id);
      if (ivDial110 == null) {
        break missingId;
      }

      id = R.id.iv_dial_119;
      ImageView ivDial119 = ViewBindings.findChildViewById(rootView, id);
      if (ivDial119 == null) {
        break missingId;
      }

      id = R.id.iv_dial_120;
      ImageView ivDial120 = ViewBindings.findChildViewById(rootView, id);
      if (ivDial120 == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      // The target type comes from this declaration. A view of a different class under this ID
      // fails with a ClassCastException, not with the missing-view error.
      SwipeMenuRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_alarm_110;
      TextView tvAlarm110 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm110 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_110_phone;
      TextView tvAlarm110Phone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm110Phone == null) {
        break missingId;
      }

      id = R.id.tv_alarm_119;
      TextView tvAlarm119 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm119 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_119_phone;
      TextView tvAlarm119Phone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm119Phone == null) {
        break missingId;
      }

      id = R.id.tv_alarm_120;
      TextView tvAlarm120 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm120 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_120_phone;
      TextView tvAlarm120Phone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm120Phone == null) {
        break missingId;
      }

      id = R.id.tv_other_contact;
      TextView tvOtherContact = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherContact == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast requires the root passed
      // to bind to be a LinearLayout.
      return new ActivityOneKeyAlarmBinding((LinearLayout) rootView, ivDial110, ivDial119,
          ivDial120, rvContacts, tvAlarm110, tvAlarm110Phone, tvAlarm119, tvAlarm119Phone,
          tvAlarm120, tvAlarm120Phone, tvOtherContact);
    }
    // getResourceName gives the full package:type/entry name, for example ending in
    // id/tv_other_contact, so the message points at the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
