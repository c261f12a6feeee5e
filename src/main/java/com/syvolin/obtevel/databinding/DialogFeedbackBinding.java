/*
 * Binds the LinearLayout from R.layout.t2 to a content EditText, three star ImageViews and a
 * submit TextView. Control runs from either inflate overload into bind, which resolves the five
 * views in field order and throws NullPointerException naming the first absent ID. Only when all
 * five are found does the private constructor store them, so every public field of a returned
 * instance is non-null.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final TextView submit;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText content,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.content = content;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t2, parent, false);
    if (attachToParent) {
      // addView runs only after inflation with attachToParent false, so parent must be non-null
      // whenever attachToParent is true; the one-argument overload passes false and never reaches
      // this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.W4;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fm;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.gm;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.hm;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.Gm;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new DialogFeedbackBinding((LinearLayout) rootView, content, star1, star2, star3,
          submit);
    }
    // Resolving the name turns the numeric ID kept in id into a readable resource name for the
    // message; for example, if star2 is missing, id still holds R.id.gm from the lookup that
    // failed, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
