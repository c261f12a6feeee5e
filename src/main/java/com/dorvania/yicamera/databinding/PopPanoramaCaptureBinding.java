/*
 * Binds layout R.layout.mv, a LinearLayout with a Button, an ImageView and a TextView, to
 * btnEnterPanorama, ivProcessing and tvSaveMsg. Callers go through either inflate overload, which
 * inflates the layout and calls bind, or call bind on a view inflated elsewhere. bind finds all
 * three views or throws, and it is the only creator of instances, so the fields are never null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopPanoramaCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnterPanorama;

  @NonNull
  public final ImageView ivProcessing;

  @NonNull
  public final TextView tvSaveMsg;

  private PopPanoramaCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnterPanorama, @NonNull ImageView ivProcessing,
      @NonNull TextView tvSaveMsg) {
    this.rootView = rootView;
    this.btnEnterPanorama = btnEnterPanorama;
    this.ivProcessing = ivProcessing;
    this.tvSaveMsg = tvSaveMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPanoramaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPanoramaCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root only because attachToRoot is false. addView performs
    // any attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPanoramaCaptureBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup first stores its id, so the break carries out the id that failed. With R.id.I8
    // and R.id.xI present and R.id.UX0 absent, the message names R.id.UX0.
    missingId: {
      id = R.id.I8;
      Button btnEnterPanorama = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPanorama == null) {
        break missingId;
      }

      id = R.id.xI;
      ImageView ivProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessing == null) {
        break missingId;
      }

      id = R.id.UX0;
      TextView tvSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMsg == null) {
        break missingId;
      }

      return new PopPanoramaCaptureBinding((LinearLayout) rootView, btnEnterPanorama, ivProcessing,
          tvSaveMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
