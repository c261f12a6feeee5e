/*
 * Binds the view tree from R.layout.o2, whose root is a RelativeLayout, to two image views, two
 * LinearLayout containers and two text views. inflate builds the tree, adds it to a parent only
 * when asked, then passes it to bind. bind looks up each child under the root in a fixed order and
 * throws with the name of the first id it cannot find. The private constructor is reached only
 * from bind, so every field is set once and is non-null.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunFragmentCloudAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llUnlimitedStorage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DevfunFragmentCloudAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBig,
      @NonNull ImageView ivContent, @NonNull LinearLayout llOpen,
      @NonNull LinearLayout llUnlimitedStorage, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBig = ivBig;
    this.ivContent = ivContent;
    this.llOpen = llOpen;
    this.llUnlimitedStorage = llUnlimitedStorage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunFragmentCloudAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunFragmentCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.o2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunFragmentCloudAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A break leaves the block with id holding the lookup that failed; on success the return
    // inside the block skips the exception code.
    missingId: {
      id = R.id.Yc;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.Cd;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.aj;
      // findChildViewById is generic, so the declared type sets the expected class; a view of
      // another class at this id would fail with ClassCastException on assignment.
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.Wj;
      LinearLayout llUnlimitedStorage = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedStorage == null) {
        break missingId;
      }

      id = R.id.Lz;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The title uses R.id.JD, the same id as the title in the timelapse tips layout; lookup is
      // limited to this root, so the two do not clash.
      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new DevfunFragmentCloudAdBinding((RelativeLayout) rootView, ivBig, ivContent, llOpen,
          llUnlimitedStorage, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
