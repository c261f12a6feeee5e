/*
 * Binds layout R.layout.gg to a ConstraintLayout root holding one ImageView and three TextViews.
 * inflate builds the tree and calls bind, which checks for each view by id in field order and
 * throws on the first absent one, so a returned instance never has a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStart;

  private DialogHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHighlight, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivHighlight = ivHighlight;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, bind receives the inflated root rather than parent. If
    // attachToParent is true and parent is null, this fails at addView.
    View root = inflater.inflate(R.layout.gg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if R.id.hM and R.id.KN0 are found but R.id.OP0 is not, the break leaves id at
    // R.id.OP0 and R.id.LZ0 is never queried.
    missingId: {
      id = R.id.hM;
      ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.LZ0;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated top view is another
      // type.
      return new DialogHighlightBinding((ConstraintLayout) rootView, ivHighlight, tvCancel, tvDesc,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
