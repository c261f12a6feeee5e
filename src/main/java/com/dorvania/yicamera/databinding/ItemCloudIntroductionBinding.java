/*
 * Binds an introduction item whose LinearLayout root holds an image view and a text view. inflate
 * inflates the layout and passes its root to bind. bind looks up the two children by id and fails
 * on the first absent one. One of the three public fields is the root itself rather than a child,
 * so the binding holds four references to three distinct views.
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

public final class ItemCloudIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final LinearLayout llDeviceShareListFriend;

  @NonNull
  public final TextView tvIntroduction;

  private ItemCloudIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIntroduction, @NonNull LinearLayout llDeviceShareListFriend,
      @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.ivIntroduction = ivIntroduction;
    this.llDeviceShareListFriend = llDeviceShareListFriend;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment is done separately,
    // below.
    View root = inflater.inflate(R.layout.wm, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudIntroductionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // R.id.NG is looked up first, then R.id.zS0, with id set before each search. If R.id.NG is
    // absent, the block exits at once and the error names it.
    missingId: {
      id = R.id.NG;
      ImageView ivIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduction == null) {
        break missingId;
      }

      // This field is the root itself, with no lookup, so it is the same LinearLayout object as
      // rootView. It can never be the cause of a missing-view error.
      LinearLayout llDeviceShareListFriend = (LinearLayout) rootView;

      id = R.id.zS0;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Both LinearLayout arguments refer to the same root
      // view.
      return new ItemCloudIntroductionBinding((LinearLayout) rootView, ivIntroduction,
          llDeviceShareListFriend, tvIntroduction);
    }
    // The failing id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
