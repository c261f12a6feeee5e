/*
 * Binds the LinearLayout from R.layout.u2 to cancel and confirm TextViews and a reminder
 * ImageView. Either inflate overload creates the tree and calls bind, which looks up the three IDs
 * in order and throws on the first missing one, so a returned binding always holds all three
 * views.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class DialogPlayMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView reminder;

  private DialogPlayMusicBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ImageView reminder) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.reminder = reminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater hands back this layout's root; the addView below attaches
    // it when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.u2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayMusicBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.z3;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.Q4;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // R.id.ki is the same ID that DialogBabyVoiceRenameBinding reads as a TextView; here the
      // layout must hold an ImageView under it, since the type depends on the layout being
      // searched.
      id = R.id.ki;
      ImageView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      return new DialogPlayMusicBinding((LinearLayout) rootView, cancel, confirm, reminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
