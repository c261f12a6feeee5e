/*
 * Gives typed access to a LinearLayout layout, R.layout.tp, holding six required child views: an
 * EditText, an ImageView, a RelativeLayout, a RecyclerView and two TextViews. inflate creates the
 * tree and hands it to bind, which resolves the views in the fixed order of the fields and throws
 * on the first one absent. The ids R.id.um, Ti0, Sn0, bN0 and FN0 are also looked up by
 * LayoutBindCameraUsesBinding with the same view types. For both bindings to succeed, each layout
 * needs those ids on views of those types.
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

public final class LayoutBindCameraUses2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RelativeLayout rlCameraName;

  @NonNull
  public final RecyclerView rvUses;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraUsesHint;

  private LayoutBindCameraUses2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etCameraName, @NonNull ImageView ivClear,
      @NonNull RelativeLayout rlCameraName, @NonNull RecyclerView rvUses,
      @NonNull TextView tvCameraName, @NonNull TextView tvCameraUsesHint) {
    this.rootView = rootView;
    this.etCameraName = etCameraName;
    this.ivClear = ivClear;
    this.rlCameraName = rlCameraName;
    this.rvUses = rvUses;
    this.tvCameraName = tvCameraName;
    this.tvCameraUsesHint = tvCameraUsesHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindCameraUses2Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns an unattached root with no parent layout params; the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindCameraUses2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindCameraUses2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if R.id.QE and
      // R.id.Sn0 are both absent, the break happens at R.id.QE, and only that name reaches the
      // exception message.
      id = R.id.um;
      EditText etCameraName = ViewBindings.findChildViewById(rootView, id);
      if (etCameraName == null) {
        break missingId;
      }

      id = R.id.QE;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      // Reached only when all six lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new LayoutBindCameraUses2Binding((LinearLayout) rootView, etCameraName, ivClear,
          rlCameraName, rvUses, tvCameraName, tvCameraUsesHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
