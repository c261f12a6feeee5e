/*
 * Binds a layout whose LinearLayout root contains a ListView, areaList. inflate creates the view
 * tree and passes it to bind, which looks up that one child by id; if it is absent, bind throws a
 * NullPointerException carrying the id's resource name instead of returning a binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LoginAreaSelectPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView areaList;

  private LoginAreaSelectPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull ListView areaList) {
    this.rootView = rootView;
    this.areaList = areaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAreaSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAreaSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only sets layout params; attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAreaSelectPopupwindowBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // With a single lookup, any failure reports R.id.f4.
      id = R.id.f4;
      ListView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LoginAreaSelectPopupwindowBinding((LinearLayout) rootView, areaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
