/*
 * Binds the R.layout.ri view tree to a typed holder. inflate builds the tree and hands its root to
 * bind, which looks up the one required TextView. If that view is absent, bind throws a
 * NullPointerException naming the missing resource. The root must be a LinearLayout, because bind
 * casts it to one.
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

public final class FragmentAiRiskGuide0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiRiskGuide0Next;

  private FragmentAiRiskGuide0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAiRiskGuide0Next) {
    this.rootView = rootView;
    this.tvAiRiskGuide0Next = tvAiRiskGuide0Next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiRiskGuide0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiRiskGuide0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout parameters but still
    // return the inflated root itself, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.ri, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiRiskGuide0Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uK0;
      TextView tvAiRiskGuide0Next = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskGuide0Next == null) {
        break missingId;
      }

      return new FragmentAiRiskGuide0Binding((LinearLayout) rootView, tvAiRiskGuide0Next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
