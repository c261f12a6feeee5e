/*
 * Binds a RelativeLayout dialog layout with a close image, a tip image, a title text and a reason
 * text. The inflate overloads load R.layout.b3 and pass the view to bind, which looks up the four
 * children in declaration order. The binding is built only when every lookup succeeds; otherwise a
 * NullPointerException names the first id that was not found.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogSdcardStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView tip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewReason;

  private DialogSdcardStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView tip, @NonNull TextView tvTitle, @NonNull TextView viewReason) {
    this.rootView = rootView;
    this.close = close;
    this.tip = tip;
    this.tvTitle = tvTitle;
    this.viewReason = viewReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSdcardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSdcardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the parent only supplies layout params. When
    // attachToParent is true the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSdcardStatusBinding bind(@NonNull View rootView) {
    int id;
    // For example, if close and tip resolve but R.id.JD does not, the break leaves id at R.id.JD
    // and viewReason is never searched.
    missingId: {
      id = R.id.Q4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.Lw;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.GG;
      TextView viewReason = ViewBindings.findChildViewById(rootView, id);
      if (viewReason == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new DialogSdcardStatusBinding((RelativeLayout) rootView, close, tip, tvTitle,
          viewReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
