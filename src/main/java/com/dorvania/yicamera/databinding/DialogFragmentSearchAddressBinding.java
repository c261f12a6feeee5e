/*
 * Binds layout R.layout.eg to a ConstraintLayout root and six required child views, which bind
 * looks up in field order. inflate creates the tree and delegates to bind, which either returns an
 * instance with every field non-null or throws, naming the first missing view. The ids and field
 * types match DialogFragmentPmSearchAddressBinding exactly and only the layout resource differs,
 * so both layouts need all six ids for bind to succeed.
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

public final class DialogFragmentSearchAddressBinding implements ViewBinding {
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
   * Held as a plain View, so the view under R.id.o91 needs no type beyond View.
   */
  @NonNull
  public final View vPuller;

  private DialogFragmentSearchAddressBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached whether or not parent is null.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSearchAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup skip all later lookups and the constructor. For example, if
    // R.id.Jl is missing, id stays R.id.Jl and none of the other five ids is queried.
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

      return new DialogFragmentSearchAddressBinding((ConstraintLayout) rootView, edtSearch,
          pbLoader, rvAddress, tvLabel, tvSearchHint, vPuller);
    }
    // getResourceName turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
