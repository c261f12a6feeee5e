/*
 * Binds a layout whose RelativeLayout root holds a LinearLayout and a StickyGridHeadersGridView.
 * inflate produces the tree, and bind resolves both children by ID, building the binding only if
 * both are found. The binding sets no visibility or content on either view; it only holds
 * references. A missing child ends bind with a NullPointerException naming its resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout photoEmptyLayout;

  @NonNull
  public final StickyGridHeadersGridView photoGridView;

  private FragmentPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout photoEmptyLayout,
      @NonNull StickyGridHeadersGridView photoGridView) {
    this.rootView = rootView;
    this.photoEmptyLayout = photoEmptyLayout;
    this.photoGridView = photoGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fk, parent, false);
    // parent must be non-null here. It is attached only after inflation, so the view handed to
    // bind is the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // photoEmptyLayout is looked up first, so if both children are absent, R.id.sd0 is the one
    // reported.
    missingId: {
      id = R.id.sd0;
      LinearLayout photoEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoEmptyLayout == null) {
        break missingId;
      }

      id = R.id.td0;
      StickyGridHeadersGridView photoGridView = ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a mismatch throws ClassCastException instead of the
      // missing-view error.
      return new FragmentPhotoBinding((RelativeLayout) rootView, photoEmptyLayout, photoGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
