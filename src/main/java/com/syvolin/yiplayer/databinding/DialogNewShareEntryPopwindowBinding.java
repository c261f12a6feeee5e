/*
 * Binds a share popup layout with two selectable text views, a cancel text and an inner
 * LinearLayout, all under a LinearLayout root. Both inflate overloads inflate R.layout.X2 and
 * finish in bind, which can also be called on a view inflated elsewhere. Lookups run llMoment,
 * llWeChat, shareCancel, shareLl, and the first absent view stops the chain.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogNewShareEntryPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView llMoment;

  @NonNull
  public final TextView llWeChat;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final LinearLayout shareLl;

  private DialogNewShareEntryPopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView llMoment, @NonNull TextView llWeChat, @NonNull TextView shareCancel,
      @NonNull LinearLayout shareLl) {
    this.rootView = rootView;
    this.llMoment = llMoment;
    this.llWeChat = llWeChat;
    this.shareCancel = shareCancel;
    this.shareLl = shareLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewShareEntryPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewShareEntryPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.X2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewShareEntryPopwindowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break reaches the code below, id is exactly
    // the id that returned null. getResourceName turns it into a readable name for the exception
    // message.
    missingId: {
      id = R.id.Mi;
      TextView llMoment = ViewBindings.findChildViewById(rootView, id);
      if (llMoment == null) {
        break missingId;
      }

      id = R.id.bk;
      TextView llWeChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeChat == null) {
        break missingId;
      }

      id = R.id.Zt;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.bu;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException when the root is another
      // type.
      return new DialogNewShareEntryPopwindowBinding((LinearLayout) rootView, llMoment, llWeChat,
          shareCancel, shareLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
