/*
 * Binds the passcode-input layout R.layout.sk to typed references. inflate builds the view tree
 * and hands it to bind, which finds five required child views by id and passes them to the private
 * constructor. Every field is final and set once, so a binding never changes after bind returns;
 * callers reach the views through the public fields and the root through getRoot.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentPmDisarmPasscodeInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final RecyclerView rvPass;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after each view has been found, so no field ever
   * holds null.
   */
  private FragmentPmDisarmPasscodeInputBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvKeyboard, @NonNull RecyclerView rvPass, @NonNull TextView tvError,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvKeyboard = rvKeyboard;
    this.rvPass = rvPass;
    this.tvError = tvError;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPmDisarmPasscodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPmDisarmPasscodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout parameters, while
    // attaching is done by hand below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmDisarmPasscodeInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was missing,
    // so only the first missing view, in lookup order, is reported.
    missingId: {
      id = R.id.wn0;
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = R.id.Bn0;
      RecyclerView rvPass = ViewBindings.findChildViewById(rootView, id);
      if (rvPass == null) {
        break missingId;
      }

      id = R.id.RQ0;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and runs only after all five lookups succeed.
      return new FragmentPmDisarmPasscodeInputBinding((RelativeLayout) rootView, rvKeyboard,
          rvPass, tvError, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
