/*
 * Binds a bottom row whose LinearLayout root holds one required text view. The root is also
 * exposed as its own public field. inflate inflates the layout and passes the root to bind. bind
 * looks up the single child by id and throws naming that id if it is absent.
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

public final class ItemCloudManagerDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCloudDeviceLayout;

  @NonNull
  public final TextView addDeviceCountText;

  private ItemCloudManagerDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCloudDeviceLayout, @NonNull TextView addDeviceCountText) {
    this.rootView = rootView;
    this.addCloudDeviceLayout = addCloudDeviceLayout;
    this.addDeviceCountText = addDeviceCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudManagerDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudManagerDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens separately, when requested.
    View root = inflater.inflate(R.layout.ym, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudManagerDetailBottomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The layout field is the root itself, so it needs no lookup and can never break out. id is
      // still unassigned here. Any lookup added before this point must assign id before its break,
      // or the read of id after the block will not compile.
      LinearLayout addCloudDeviceLayout = (LinearLayout) rootView;

      id = R.id.p1;
      TextView addDeviceCountText = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceCountText == null) {
        break missingId;
      }

      // Both LinearLayout arguments are the same root object. This line is reached only when
      // R.id.p1 was found.
      return new ItemCloudManagerDetailBottomBinding((LinearLayout) rootView, addCloudDeviceLayout,
          addDeviceCountText);
    }
    // The id is converted to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
