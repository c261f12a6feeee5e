/*
 * Binds layout R.layout.dg to a ConstraintLayout root and six required views: an edit text, a
 * progress bar, a RecyclerView, two AppCompat text views and a plain View. inflate builds the tree
 * and calls bind, which looks each view up by id in a fixed order and throws on the first one that
 * is absent. DialogFragmentSearchAddressBinding uses the same ids in the same order but reads
 * layout R.layout.eg instead.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFragmentPmSearchAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvSearchHint;

  /**
   * Plain View type, so any view under R.id.o91 passes the lookup.
   */
  @NonNull
  public final View vPuller;

  private DialogFragmentPmSearchAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull ProgressBar pbLoader,
      @NonNull RecyclerView rvAddress, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvSearchHint, @NonNull View vPuller) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.pbLoader = pbLoader;
    this.rvAddress = rvAddress;
    this.tvLabel = tvLabel;
    this.tvSearchHint = tvSearchHint;
    this.vPuller = vPuller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPmSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPmSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPmSearchAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw with id still set. For example, if every view up to
    // R.id.dn0 is found but R.id.XS0 is not, the message names R.id.XS0's resource, and R.id.kY0
    // and R.id.o91 are never looked up.
    missingId: {
      id = R.id.Jl;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.Lc0;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.dn0;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.XS0;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.kY0;
      AppCompatTextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.o91;
      View vPuller = ViewBindings.findChildViewById(rootView, id);
      if (vPuller == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top view is another
      // type.
      return new DialogFragmentPmSearchAddressBinding((ConstraintLayout) rootView, edtSearch,
          pbLoader, rvAddress, tvLabel, tvSearchHint, vPuller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
