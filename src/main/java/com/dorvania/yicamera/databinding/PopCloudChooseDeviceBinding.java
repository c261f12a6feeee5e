/*
 * Binds the views of layout R.layout.gv, a LinearLayout with a Button, a RecyclerView and a
 * TextView, to typed public fields. Both inflate overloads end in bind, which can also be called
 * on an already inflated view. bind is the only caller of the private constructor, so every
 * instance holds all three views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopCloudChooseDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectDeviceCountText;

  private PopCloudChooseDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectDeviceCountText) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.recyclerView = recyclerView;
    this.selectDeviceCountText = selectDeviceCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCloudChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCloudChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // instead of parent. A non-null parent still supplies layout params, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCloudChooseDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so after a break it names the view found missing. For
    // example, with R.id.X9 present and R.id.Vg0 absent, the message carries the resource name of
    // R.id.Vg0.
    missingId: {
      id = R.id.X9;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.oz0;
      TextView selectDeviceCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceCountText == null) {
        break missingId;
      }

      return new PopCloudChooseDeviceBinding((LinearLayout) rootView, btnSure, recyclerView,
          selectDeviceCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
