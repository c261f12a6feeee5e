/*
 * Binds a dialog layout whose LinearLayout root holds one image view and four text views, and
 * exposes them as typed fields. The inflate overloads create the layout without attaching it
 * during inflation, add it to a parent when asked, and pass the root to bind. bind finds each
 * child by id in a fixed order, builds the binding only if all five exist, and otherwise throws
 * naming the first id not found.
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

/**
 * Instances come only from bind, so each public field is non-null and fixed once the binding
 * exists.
 */
public final class DialogSmartAiPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetection;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDetectionLabel;

  @NonNull
  public final TextView tvDetectionTitle;

  private DialogSmartAiPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetection, @NonNull TextView tvBack, @NonNull TextView tvConfirm,
      @NonNull TextView tvDetectionLabel, @NonNull TextView tvDetectionTitle) {
    this.rootView = rootView;
    this.ivDetection = ivDetection;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvDetectionLabel = tvDetectionLabel;
    this.tvDetectionTitle = tvDetectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartAiPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartAiPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind casts; any
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.Jg, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartAiPurchaseBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The image view is checked first; if it is missing, none of the text views are looked up.
      id = R.id.RL;
      ImageView ivDetection = ViewBindings.findChildViewById(rootView, id);
      if (ivDetection == null) {
        break missingId;
      }

      id = R.id.S31;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The same id is used in other bindings; the lookup is scoped to this root's tree, so a view
      // with that id elsewhere is never returned here.
      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.G41;
      TextView tvDetectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionLabel == null) {
        break missingId;
      }

      id = R.id.H41;
      TextView tvDetectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new DialogSmartAiPurchaseBinding((LinearLayout) rootView, ivDetection, tvBack,
          tvConfirm, tvDetectionLabel, tvDetectionTitle);
    }
    // Reached only through a break; id still holds the first id not found, and its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
