/*
 * Binds the views of R.layout.Ac: an EditText etAddress, two ImageViews, a LinearLayout llSearch,
 * two RecyclerViews and a nested RelativeLayout, all under a RelativeLayout root. Callers inflate
 * the layout or hand an inflated tree to bind. bind resolves seven ids one after another and
 * returns a binding only when each was found; otherwise it throws NullPointerException naming the
 * first missing one. The binding's fields are final, so it always points at the views found during
 * that single bind call.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ClActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSelfLocation;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView locationRecyclerview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGoogleMap;

  /**
   * Private so only bind, after every lookup has succeeded, can build an instance.
   */
  private ClActivitySelectLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAddress, @NonNull ImageView ivCancel, @NonNull ImageView ivSelfLocation,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView locationRecyclerview,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlGoogleMap) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.ivCancel = ivCancel;
    this.ivSelfLocation = ivSelfLocation;
    this.llSearch = llSearch;
    this.locationRecyclerview = locationRecyclerview;
    this.recyclerView = recyclerView;
    this.rlGoogleMap = rlGoogleMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root receives no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ClActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build the layout params; the explicit
    // addView below then attaches, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.Ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivitySelectLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pm;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.IE;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rJ;
      ImageView ivSelfLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfLocation == null) {
        break missingId;
      }

      id = R.id.AY;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.X10;
      // This is the first of two RecyclerViews; it is looked up under R.id.X10, while recyclerView
      // below uses R.id.Vg0.
      RecyclerView locationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (locationRecyclerview == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Nj0;
      RelativeLayout rlGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleMap == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ClActivitySelectLocationBinding((RelativeLayout) rootView, etAddress, ivCancel,
          ivSelfLocation, llSearch, locationRecyclerview, recyclerView, rlGoogleMap);
    }
    // id still holds the value of the lookup that broke out, so a missing ivSelfLocation, for
    // example, reports the name of R.id.rJ.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
