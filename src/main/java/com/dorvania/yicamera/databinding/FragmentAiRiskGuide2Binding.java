/*
 * Holds typed references into the R.layout.ti tree: its root LinearLayout and the TextView under
 * R.id.wK0. Callers either inflate through the static overloads, which forward the new root to
 * bind, or call bind directly on an existing root. The instance itself only returns what it was
 * given.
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

public final class FragmentAiRiskGuide2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiRiskGuide2Next;

  private FragmentAiRiskGuide2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAiRiskGuide2Next) {
    this.rootView = rootView;
    this.tvAiRiskGuide2Next = tvAiRiskGuide2Next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiRiskGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiRiskGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ti, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is set, so parent must then be non-null. The one-argument
      // inflate never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiRiskGuide2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wK0;
      TextView tvAiRiskGuide2Next = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskGuide2Next == null) {
        break missingId;
      }

      return new FragmentAiRiskGuide2Binding((LinearLayout) rootView, tvAiRiskGuide2Next);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the exception
    // points at the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
