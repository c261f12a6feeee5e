/*
 * Gives typed access to a LinearLayout layout, R.layout.sp, with nine required child views: an
 * EditText, two ImageViews, a RelativeLayout, a RecyclerView and four TextViews. inflate builds
 * the tree and passes it to bind. bind resolves each view by id in field order, leaves the block
 * at the first one missing, and throws with that id's resource name. Only bind calls the private
 * constructor, so every public field of a returned binding is non-null.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class LayoutBindCameraUsesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final ImageView ivNameEdit;

  @NonNull
  public final ImageView ivNameRandom;

  @NonNull
  public final RelativeLayout rlCameraName;

  @NonNull
  public final RecyclerView rvUses;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraUsesHint;

  @NonNull
  public final TextView tvCameraUsesNote1;

  @NonNull
  public final TextView tvCameraUsesNote2;

  private LayoutBindCameraUsesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCameraName, @NonNull ImageView ivNameEdit,
      @NonNull ImageView ivNameRandom, @NonNull RelativeLayout rlCameraName,
      @NonNull RecyclerView rvUses, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraUsesHint, @NonNull TextView tvCameraUsesNote1,
      @NonNull TextView tvCameraUsesNote2) {
    this.rootView = rootView;
    this.etCameraName = etCameraName;
    this.ivNameEdit = ivNameEdit;
    this.ivNameRandom = ivNameRandom;
    this.rlCameraName = rlCameraName;
    this.rvUses = rvUses;
    this.tvCameraName = tvCameraName;
    this.tvCameraUsesHint = tvCameraUsesHint;
    this.tvCameraUsesNote1 = tvCameraUsesNote1;
    this.tvCameraUsesNote2 = tvCameraUsesNote2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindCameraUsesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has default layout params and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindCameraUsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is added separately, so passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindCameraUsesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Because id is overwritten before every lookup, on a break it holds the id of the first
      // missing view. With R.id.CH and R.id.HN0 both absent, the message names R.id.CH, since it
      // is checked second and R.id.HN0 last.
      id = R.id.um;
      EditText etCameraName = ViewBindings.findChildViewById(rootView, id);
      if (etCameraName == null) {
        break missingId;
      }

      id = R.id.CH;
      // Each result is typed by its variable, so a view found under R.id.CH that is not an
      // ImageView throws ClassCastException instead of the missing-view error.
      ImageView ivNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivNameEdit == null) {
        break missingId;
      }

      id = R.id.EH;
      ImageView ivNameRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivNameRandom == null) {
        break missingId;
      }

      id = R.id.Ti0;
      RelativeLayout rlCameraName = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraName == null) {
        break missingId;
      }

      id = R.id.Sn0;
      RecyclerView rvUses = ViewBindings.findChildViewById(rootView, id);
      if (rvUses == null) {
        break missingId;
      }

      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.FN0;
      TextView tvCameraUsesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraUsesHint == null) {
        break missingId;
      }

      id = R.id.GN0;
      TextView tvCameraUsesNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraUsesNote1 == null) {
        break missingId;
      }

      id = R.id.HN0;
      TextView tvCameraUsesNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraUsesNote2 == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutBindCameraUsesBinding((LinearLayout) rootView, etCameraName, ivNameEdit,
          ivNameRandom, rlCameraName, rvUses, tvCameraName, tvCameraUsesHint, tvCameraUsesNote1,
          tvCameraUsesNote2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
