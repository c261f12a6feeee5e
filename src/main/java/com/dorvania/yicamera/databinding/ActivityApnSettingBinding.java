/*
 * Binds fifteen views of layout R.layout.l0 to fields: a card view, three EditText inputs and
 * eleven text views. The root is a ConstraintLayout. Inflate calls go through bind, which checks
 * each id under the root in turn and constructs the holder only when all are present. A missing
 * view stops the walk and raises an exception naming that id, so a finished object never holds a
 * null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityApnSettingBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot, which satisfies the ViewBinding contract
   * with a ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etApn;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final TextView tvApn;

  @NonNull
  public final TextView tvApnTitle;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPassTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserTitle;

  private ActivityApnSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull EditText etApn, @NonNull EditText etPass,
      @NonNull EditText etUser, @NonNull TextView tvApn, @NonNull TextView tvApnTitle,
      @NonNull TextView tvButton, @NonNull TextView tvPass, @NonNull TextView tvPassTitle,
      @NonNull TextView tvTip, @NonNull TextView tvType, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvUser, @NonNull TextView tvUserTitle) {
    // Only bind calls this constructor, and only after all fourteen child lookups succeeded, so
    // none of the arguments here is null.
    this.rootView = rootView;
    this.cardView = cardView;
    this.etApn = etApn;
    this.etPass = etPass;
    this.etUser = etUser;
    this.tvApn = tvApn;
    this.tvApnTitle = tvApnTitle;
    this.tvButton = tvButton;
    this.tvPass = tvPass;
    this.tvPassTitle = tvPassTitle;
    this.tvTip = tvTip;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUser = tvUser;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that inflates detached with no parent. The returned root has no
    // parent layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView below, so a true
    // attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApnSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in the same order as the fields, and the first null ends the block. With
      // thirteen or fewer views present, the rest are never searched.
      id = R.id.hc;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The three inputs are looked up as EditText. A view with this id of an unrelated type fails
      // the cast on assignment instead of reaching the missing-view path.
      id = R.id.sm;
      EditText etApn = ViewBindings.findChildViewById(rootView, id);
      if (etApn == null) {
        break missingId;
      }

      id = R.id.Nm;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.fn;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.oL0;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      id = R.id.pL0;
      TextView tvApnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApnTitle == null) {
        break missingId;
      }

      id = R.id.iM0;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.zV0;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.AV0;
      TextView tvPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTitle == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.z11;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.D11;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.g21;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.n21;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. Passing bind a root of another type throws
      // ClassCastException even though every child was found.
      return new ActivityApnSettingBinding((ConstraintLayout) rootView, cardView, etApn, etPass,
          etUser, tvApn, tvApnTitle, tvButton, tvPass, tvPassTitle, tvTip, tvType, tvTypeTitle,
          tvUser, tvUserTitle);
    }
    // Converts the remembered id to its resource name for the message. For instance, a layout
    // lacking R.id.g21 but holding all earlier ids reports that name and never checks R.id.n21.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
