/*
 * Binds the play-code dialog layout, R.layout.v0, which holds an input field, a keyboard list,
 * four digit cells and password-protection views. bind looks up fifteen child views in a fixed
 * order and stops at the first one that is missing. If every lookup succeeds, it passes them all
 * to the private constructor, so a returned binding always has every field set. inflate creates
 * the tree and then delegates to bind, and getRoot hands back the top RelativeLayout for use as
 * the dialog's content.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;

public final class FragmentDialogPlayCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBgCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView pswProtectionError;

  @NonNull
  public final TextView pswProtectionText;

  @NonNull
  public final LinearLayout pswProtectionView;

  @NonNull
  public final RelativeLayout rlKeyboard;

  @NonNull
  public final RelativeLayout rlPswInput;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is reached only from bind after all fifteen lookups have succeeded. Its
   * argument order must match the call at the end of bind, because several parameters share a type
   * and a swap would still compile.
   */
  private FragmentDialogPlayCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull ImageView ivBgCode, @NonNull ImageView ivClose,
      @NonNull TextView pswProtectionError, @NonNull TextView pswProtectionText,
      @NonNull LinearLayout pswProtectionView, @NonNull RelativeLayout rlKeyboard,
      @NonNull RelativeLayout rlPswInput, @NonNull RecyclerView rvKeyboard,
      @NonNull TextView tvCode, @NonNull TextView tvNum1, @NonNull TextView tvNum2,
      @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivBgCode = ivBgCode;
    this.ivClose = ivClose;
    this.pswProtectionError = pswProtectionError;
    this.pswProtectionText = pswProtectionText;
    this.pswProtectionView = pswProtectionView;
    this.rlKeyboard = rlKeyboard;
    this.rlPswInput = rlPswInput;
    this.rvKeyboard = rvKeyboard;
    this.tvCode = tvCode;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the returned view is the layout root that bind expects.
    // Attachment happens by hand just below.
    View root = inflater.inflate(R.layout.v0, parent, false);
    // With attachToParent set, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlayCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first view that is missing.
    int id;
    // The lookup order decides which missing id is reported. If both ivClose and tvTip are absent,
    // only the name of R.id.F5 appears, because the ivClose lookup runs first and breaks out
    // before tvTip is tried.
    missingId: {
      id = R.id.G3;
      // findChildViewById is generic, and this assignment fixes the type. A view that has this id
      // but is not an EditText throws ClassCastException here instead of producing null.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.D5;
      ImageView ivBgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCode == null) {
        break missingId;
      }

      id = R.id.F5;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.w8;
      TextView pswProtectionError = ViewBindings.findChildViewById(rootView, id);
      if (pswProtectionError == null) {
        break missingId;
      }

      id = R.id.x8;
      TextView pswProtectionText = ViewBindings.findChildViewById(rootView, id);
      if (pswProtectionText == null) {
        break missingId;
      }

      id = R.id.y8;
      LinearLayout pswProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (pswProtectionView == null) {
        break missingId;
      }

      id = R.id.O8;
      RelativeLayout rlKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyboard == null) {
        break missingId;
      }

      id = R.id.P8;
      RelativeLayout rlPswInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPswInput == null) {
        break missingId;
      }

      id = R.id.X8;
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = R.id.ac;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.fc;
      // The four digit cells are separate required ids, so the absence of any one of them fails
      // the whole bind.
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.gc;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.hc;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.ic;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.lc;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after every child is found. A root of the wrong
      // type therefore surfaces as ClassCastException, not as a missing-view error.
      return new FragmentDialogPlayCodeBinding((RelativeLayout) rootView, editText, ivBgCode,
          ivClose, pswProtectionError, pswProtectionText, pswProtectionView, rlKeyboard,
          rlPswInput, rvKeyboard, tvCode, tvNum1, tvNum2, tvNum3, tvNum4, tvTip);
    }
    // getResourceName turns the failing int id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
