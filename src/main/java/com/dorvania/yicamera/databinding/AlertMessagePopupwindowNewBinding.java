/*
 * Binds the newer alert-message popup layout to its list and content container, looked up with the
 * same two ids as the other popup binding but without the block view or the root alias. Instances
 * come only from bind, called directly or through inflate, and each field is non-null once the
 * binding is built.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlertMessagePopupwindowNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView cameraTypeList;

  @NonNull
  public final LinearLayout contentLl;

  private AlertMessagePopupwindowNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView cameraTypeList, @NonNull LinearLayout contentLl) {
    this.rootView = rootView;
    this.cameraTypeList = cameraTypeList;
    this.contentLl = contentLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessagePopupwindowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessagePopupwindowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params that suit parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessagePopupwindowNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Nb;
      // A null from either lookup leaves the block with id set to that view's id. cameraTypeList
      // is checked first, so if both views are absent only its id appears in the message.
      ListView cameraTypeList = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeList == null) {
        break missingId;
      }

      id = R.id.Pg;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AlertMessagePopupwindowNewBinding((RelativeLayout) rootView, cameraTypeList,
          contentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
