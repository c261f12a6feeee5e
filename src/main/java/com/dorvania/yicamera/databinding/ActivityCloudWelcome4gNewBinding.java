/*
 * Binds an inflated layout whose root is a RelativeLayout to one image view and three text views
 * held as non-null public fields. Both inflate methods end in bind, which finds the four children
 * by id in a fixed order and is the only caller of the private constructor. If a child is absent,
 * bind throws a NullPointerException naming the first id not found, so a returned binding never
 * holds a null view.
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

public final class ActivityCloudWelcome4gNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout itself, never the parent it may have been added
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  private ActivityCloudWelcome4gNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTop, @NonNull TextView tv, @NonNull TextView tvContent,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tv = tv;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudWelcome4gNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters from the layout file are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudWelcome4gNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent, while the
    // parent still supplies layout parameters; bind then searches and casts the right view.
    View root = inflater.inflate(R.layout.H2, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudWelcome4gNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.OM;
      // ViewBindings looks only among the views under rootView, so the root itself never matches
      // an id, and a root that is not a ViewGroup makes this first lookup fail.
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.x31;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.y41;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.G51;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root found all four children but is not a
      // RelativeLayout.
      return new ActivityCloudWelcome4gNewBinding((RelativeLayout) rootView, ivTop, tv, tvContent,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
