/*
 * Binds a RelativeLayout-rooted layout into two ImageViews and two TextViews. bind performs the
 * four id lookups in order and builds the binding when all of them succeed. Otherwise it throws an
 * exception naming the missing id. The inflate overloads produce the root and delegate to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutTopFunctionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSubTitle;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutTopFunctionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSubTitle, @NonNull ImageView ivTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSubTitle = ivSubTitle;
    this.ivTitle = ivTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; addView below attaches it
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.Gr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopFunctionItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.eK;
      ImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = R.id.DK;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.e01;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // R.id.c11 is also looked up for tvTitle in other bindings; each lookup is limited to the
      // views under the rootView passed in, so the shared id does not mix layouts.
      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new LayoutTopFunctionItemBinding((RelativeLayout) rootView, ivSubTitle, ivTitle,
          tvSubTitle, tvTitle);
    }
    // Example: if ivSubTitle is found and R.id.DK is not, id still holds R.id.DK and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
