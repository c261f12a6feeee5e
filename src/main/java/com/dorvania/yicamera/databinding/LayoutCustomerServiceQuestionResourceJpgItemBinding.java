/*
 * Binds a RelativeLayout root from R.layout.Up to one BitmapRecyclerImageView, ivResourceJpg.
 * inflate passes the new tree to bind. bind either finds that view by id and returns a binding
 * holding it and the root, or throws a NullPointerException whose message names the missing id. No
 * state is kept beyond the two final fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.BitmapRecyclerImageView;

public final class LayoutCustomerServiceQuestionResourceJpgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BitmapRecyclerImageView ivResourceJpg;

  private LayoutCustomerServiceQuestionResourceJpgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BitmapRecyclerImageView ivResourceJpg) {
    this.rootView = rootView;
    this.ivResourceJpg = ivResourceJpg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerServiceQuestionResourceJpgItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerServiceQuestionResourceJpgItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root. Attaching is done by hand below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.Up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerServiceQuestionResourceJpgItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.OI;
      BitmapRecyclerImageView ivResourceJpg = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceJpg == null) {
        break missingId;
      }

      return new LayoutCustomerServiceQuestionResourceJpgItemBinding((RelativeLayout) rootView,
          ivResourceJpg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
