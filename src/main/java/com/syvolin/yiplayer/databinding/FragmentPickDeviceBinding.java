/*
 * Binds a small layout of one image view and two RecyclerViews under a RelativeLayout root to
 * final fields. inflate creates the layout and passes its root to bind, which checks the three ids
 * in order and throws a NullPointerException naming the first one it cannot find. The object holds
 * only these references and the root returned by getRoot.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentPickDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final RecyclerView rvUnselected;

  /**
   * Stores references only; bind has already checked each for null.
   */
  private FragmentPickDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvSelected, @NonNull RecyclerView rvUnselected) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvSelected = rvSelected;
    this.rvUnselected = rvUnselected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Sc;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ns;
      // The result is cast to RecyclerView at assignment, so a view of another class under this id
      // throws a ClassCastException.
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.ss;
      RecyclerView rvUnselected = ViewBindings.findChildViewById(rootView, id);
      if (rvUnselected == null) {
        break missingId;
      }

      return new FragmentPickDeviceBinding((RelativeLayout) rootView, ivBack, rvSelected,
          rvUnselected);
    }
    // Converts the saved id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
