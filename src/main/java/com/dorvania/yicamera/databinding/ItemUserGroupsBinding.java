/*
 * Gives typed access to the views of a group row laid out by R.layout.Io, including one nested
 * binding for a reused sub-layout. inflate creates the tree and calls bind. bind finds each child
 * by id in field order, wraps the included line in a LineHorizontalBinding and passes everything
 * to the private constructor. The first child that cannot be found ends bind with a
 * NullPointerException naming its id.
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
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemUserGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivGroupImg;

  /**
   * Held as a binding rather than a View so callers reach the included layout's own fields; built
   * in bind from the view under R.id.vG0.
   */
  @NonNull
  public final LineHorizontalBinding topLine;

  @NonNull
  public final TextView tvGroupMemCnt;

  @NonNull
  public final TextView tvGroupName;

  private ItemUserGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivGroupImg, @NonNull LineHorizontalBinding topLine,
      @NonNull TextView tvGroupMemCnt, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupImg = ivGroupImg;
    this.topLine = topLine;
    this.tvGroupMemCnt = tvGroupMemCnt;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive parent-specific layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.Io, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message after a break names exactly that view.
    int id;
    missingId: {
      id = R.id.wG;
      CircularImageView ivGroupImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupImg == null) {
        break missingId;
      }

      id = R.id.vG0;
      // Typed as plain View because it is only handed to LineHorizontalBinding.bind, not stored.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // Called only after the null check, so a missing include is reported under this class's id
      // instead of failing inside the nested bind.
      LineHorizontalBinding binding_topLine = LineHorizontalBinding.bind(topLine);

      id = R.id.XR0;
      TextView tvGroupMemCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemCnt == null) {
        break missingId;
      }

      id = R.id.YR0;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemUserGroupsBinding((LinearLayout) rootView, ivGroupImg, binding_topLine,
          tvGroupMemCnt, tvGroupName);
    }
    // Reached only by a break; converts the remembered id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
