/*
 * Wraps the R.layout.si view tree in an object that exposes its root LinearLayout and one required
 * TextView. Both inflate overloads end in bind, which is also the entry point when the tree was
 * inflated elsewhere. A missing view stops construction with a NullPointerException rather than
 * leaving a null field.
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

public final class FragmentAiRiskGuide1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiRiskGuide1Next;

  private FragmentAiRiskGuide1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAiRiskGuide1Next) {
    this.rootView = rootView;
    this.tvAiRiskGuide1Next = tvAiRiskGuide1Next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiRiskGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiRiskGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.si, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiRiskGuide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vK0;
      // The lookup searches rootView's descendants by id. A null result breaks out of the labelled
      // block, so id still holds R.id.vK0 for the error message.
      TextView tvAiRiskGuide1Next = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskGuide1Next == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentAiRiskGuide1Binding((LinearLayout) rootView, tvAiRiskGuide1Next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
