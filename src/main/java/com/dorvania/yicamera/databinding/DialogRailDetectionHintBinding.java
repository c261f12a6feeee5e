/*
 * Binds a small dialog layout whose RelativeLayout root holds a check box and two text views, and
 * exposes them as typed fields. The inflate overloads create the layout unattached, add it to a
 * parent on request, and pass the root to bind. bind finds the three children by id in a fixed
 * order and throws on the first one absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogRailDetectionHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbRemind;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvConfirm;

  private DialogRailDetectionHintBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbRemind, @NonNull TextView textView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cbRemind = cbRemind;
    this.textView = textView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRailDetectionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRailDetectionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens through addView below, so
    // the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.xg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRailDetectionHintBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The order matters only for reporting: a missing Yc hides any later missing ids from the
      // message.
      id = R.id.Yc;
      CheckBox cbRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbRemind == null) {
        break missingId;
      }

      id = R.id.tE0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This id is also looked up by other bindings; the search covers only this root's tree, so
      // other layouts that use it do not interfere.
      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new DialogRailDetectionHintBinding((RelativeLayout) rootView, cbRemind, textView,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
