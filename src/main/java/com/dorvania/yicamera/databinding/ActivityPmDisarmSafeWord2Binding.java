/*
 * Binds the four required children of the R.layout.l5 tree to public final fields: a
 * ProgressButton, an EditText and two TextViews. The FrameLayout root stays private behind
 * getRoot. inflate builds the tree and forwards its root to bind, which looks the children up in a
 * fixed order. bind either returns a filled instance or throws, so no half-bound object is ever
 * returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmDisarmSafeWord2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final EditText disarmSafeWord;

  @NonNull
  public final TextView safeWordNote1;

  @NonNull
  public final TextView safeWordNotice;

  private ActivityPmDisarmSafeWord2Binding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton btnNext, @NonNull EditText disarmSafeWord,
      @NonNull TextView safeWordNote1, @NonNull TextView safeWordNotice) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.disarmSafeWord = disarmSafeWord;
    this.safeWordNote1 = safeWordNote1;
    this.safeWordNotice = safeWordNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmDisarmSafeWord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmDisarmSafeWord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches this with a null parent and false, so the root gets no
    // parent layout params and stays detached.
    View root = inflater.inflate(R.layout.l5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmDisarmSafeWord2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Mk;
      EditText disarmSafeWord = ViewBindings.findChildViewById(rootView, id);
      if (disarmSafeWord == null) {
        break missingId;
      }

      // Lookups run in the order g9, Mk, Io0, Jo0 and stop at the first miss. If g9 and Mk are
      // found but Io0 is absent, id still holds R.id.Io0 and the message names it, even when Jo0
      // is absent too.
      id = R.id.Io0;
      TextView safeWordNote1 = ViewBindings.findChildViewById(rootView, id);
      if (safeWordNote1 == null) {
        break missingId;
      }

      id = R.id.Jo0;
      TextView safeWordNotice = ViewBindings.findChildViewById(rootView, id);
      if (safeWordNotice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A root of another type fails here with
      // ClassCastException, after all four children were found.
      return new ActivityPmDisarmSafeWord2Binding((FrameLayout) rootView, btnNext, disarmSafeWord,
          safeWordNote1, safeWordNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
