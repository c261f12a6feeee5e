/*
 * Binds a dialog layout with a RelativeLayout root and five TextViews: two buttons, two notes and
 * a title. Both inflate overloads reach bind, which looks up the five ids one after another. bind
 * returns a binding only when every one is found and otherwise throws naming the first missing id.
 * The note ids R.id.TU0 and R.id.UU0 and the title id R.id.c11 are shared with other bindings
 * here.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFdVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvTitle;

  private DialogFdVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBtn1,
      @NonNull TextView tvBtn2, @NonNull TextView tvNote1, @NonNull TextView tvNote2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so any sizing rules come from the layout alone.
   */
  @NonNull
  public static DialogFdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the same code path serves
    // both values of attachToParent.
    View root = inflater.inflate(R.layout.Pf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFdVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup. A break therefore carries the failed id, so if
    // R.id.hM0 is missing the later R.id.TU0, R.id.UU0 and R.id.c11 are never looked up.
    missingId: {
      id = R.id.gM0;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.hM0;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.TU0;
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.UU0;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The five views are passed in the same order as the constructor's parameters. Reordering
      // the TextView arguments would compile but swap fields.
      return new DialogFdVerifyBinding((RelativeLayout) rootView, tvBtn1, tvBtn2, tvNote1, tvNote2,
          tvTitle);
    }
    // Resolves the numeric id to a resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
