/*
 * Wraps the R.layout.q5 tree, rooted in a FrameLayout, and exposes its one required child, the
 * ProgressButton btnGenerateandEmail. Either inflate overload builds the tree and calls bind. bind
 * finds the button or throws, so a returned binding always holds it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmInsurancecertificateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton btnGenerateandEmail;

  private ActivityPmInsurancecertificateBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton btnGenerateandEmail) {
    this.rootView = rootView;
    this.btnGenerateandEmail = btnGenerateandEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmInsurancecertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree: a null parent means the root gets no layout params from a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmInsurancecertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmInsurancecertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // This is the only lookup, so if oa is absent, the break leaves id at R.id.oa and the
      // exception names it.
      id = R.id.oa;
      ProgressButton btnGenerateandEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateandEmail == null) {
        break missingId;
      }

      // Reached only when the button was found. A root of a type other than FrameLayout fails the
      // cast with ClassCastException.
      return new ActivityPmInsurancecertificateBinding((FrameLayout) rootView, btnGenerateandEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
