/*
 * Gives typed access to a dialog layout with a LinearLayout root and four text views. inflate
 * builds the view and optionally attaches it. bind looks each text view up by id and fails fast
 * with a NullPointerException naming the first one it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogCloudFeatureSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView someTextH;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTry;

  /**
   * Keeps the looked-up views unchanged; bind is the only caller and has already checked each one
   * for null.
   */
  private DialogCloudFeatureSkipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupTitle, @NonNull TextView someTextH, @NonNull TextView tvSkip,
      @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.popupTitle = popupTitle;
    this.someTextH = someTextH;
    this.tvSkip = tvSkip;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent and never attaches.
   */
  @NonNull
  public static DialogCloudFeatureSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudFeatureSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout root, which is what bind
    // expects. Attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.Ye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudFeatureSkipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource id.
    int id;
    // The order of lookups fixes which id is reported. With both R.id.E61 and R.id.S61 absent, the
    // break happens at R.id.E61 and the message names that one.
    missingId: {
      id = R.id.te0;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.gB0;
      TextView someTextH = ViewBindings.findChildViewById(rootView, id);
      if (someTextH == null) {
        break missingId;
      }

      id = R.id.E61;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.S61;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new DialogCloudFeatureSkipBinding((LinearLayout) rootView, popupTitle, someTextH,
          tvSkip, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
