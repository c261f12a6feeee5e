/*
 * Binds the views of a layout whose root is a RelativeLayout, holding twelve typed child
 * references beside the root. inflate creates the root and forwards it to bind, which looks up
 * each child by id in field order and stops at the first id that yields null, reporting that id's
 * resource name in a NullPointerException. Only a complete set of views reaches the private
 * constructor, so every public field of a returned binding is non-null and, being final, stays
 * fixed for the binding's life. bind can also be used alone on a root inflated elsewhere.
 */
package com.syvolin.obtevel.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class ActivityBabyDiaryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etDiaryDesc;

  @NonNull
  public final ImageView ivDiaryDelete;

  @NonNull
  public final ImageView ivDiaryDownload;

  @NonNull
  public final ImageView ivDiaryEdit;

  @NonNull
  public final ImageView ivDiaryPic;

  @NonNull
  public final ImageView ivDiaryShare;

  @NonNull
  public final LinearLayout llOperat;

  @NonNull
  public final RelativeLayout rlDiaryPic;

  @NonNull
  public final TextView tvDiaryDesc;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLengthThanTip;

  /**
   * Typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityBabyDiaryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etDiaryDesc, @NonNull ImageView ivDiaryDelete,
      @NonNull ImageView ivDiaryDownload, @NonNull ImageView ivDiaryEdit,
      @NonNull ImageView ivDiaryPic, @NonNull ImageView ivDiaryShare,
      @NonNull LinearLayout llOperat, @NonNull RelativeLayout rlDiaryPic,
      @NonNull TextView tvDiaryDesc, @NonNull TextView tvLength, @NonNull TextView tvLengthThanTip,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etDiaryDesc = etDiaryDesc;
    this.ivDiaryDelete = ivDiaryDelete;
    this.ivDiaryDownload = ivDiaryDownload;
    this.ivDiaryEdit = ivDiaryEdit;
    this.ivDiaryPic = ivDiaryPic;
    this.ivDiaryShare = ivDiaryShare;
    this.llOperat = llOperat;
    this.rlDiaryPic = rlDiaryPic;
    this.tvDiaryDesc = tvDiaryDesc;
    this.tvLength = tvLength;
    this.tvLengthThanTip = tvLengthThanTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyDiaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyDiaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout parameters, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyDiaryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First of twelve lookups; if this view is absent, id still holds R.id.D7 at the break and
      // that is the name reported, even when later views are also missing.
      id = R.id.D7;
      EditText etDiaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDiaryDesc == null) {
        break missingId;
      }

      id = R.id.gb;
      ImageView ivDiaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDelete == null) {
        break missingId;
      }

      id = R.id.hb;
      ImageView ivDiaryDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDownload == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView ivDiaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryEdit == null) {
        break missingId;
      }

      id = R.id.jb;
      ImageView ivDiaryPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryPic == null) {
        break missingId;
      }

      id = R.id.kb;
      ImageView ivDiaryShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryShare == null) {
        break missingId;
      }

      id = R.id.ud;
      LinearLayout llOperat = ViewBindings.findChildViewById(rootView, id);
      if (llOperat == null) {
        break missingId;
      }

      id = R.id.Si;
      RelativeLayout rlDiaryPic = ViewBindings.findChildViewById(rootView, id);
      if (rlDiaryPic == null) {
        break missingId;
      }

      id = R.id.Cp;
      TextView tvDiaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryDesc == null) {
        break missingId;
      }

      id = R.id.Zp;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.aq;
      TextView tvLengthThanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthThanTip == null) {
        break missingId;
      }

      id = R.id.et;
      // The field is typed as View, so any widget with this id is accepted and only its absence
      // can fail this step.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // fails here with ClassCastException, after the id checks rather than before them.
      return new ActivityBabyDiaryInfoBinding((RelativeLayout) rootView, etDiaryDesc,
          ivDiaryDelete, ivDiaryDownload, ivDiaryEdit, ivDiaryPic, ivDiaryShare, llOperat,
          rlDiaryPic, tvDiaryDesc, tvLength, tvLengthThanTip, vLine);
    }
    // The block above reaches this line only through a break, so id always holds the failing id;
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
