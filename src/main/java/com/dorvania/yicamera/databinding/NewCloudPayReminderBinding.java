/*
 * Binds five TextViews that are inflated directly into a caller's ViewGroup rather than under a
 * root of their own. inflate adds the layout's views to parent and then binds against parent.
 * getRoot therefore returns the caller's container. bind resolves the TextViews by id in a fixed
 * order and throws, naming the first one absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class NewCloudPayReminderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPayReminderBtn;

  @NonNull
  public final TextView tvPayReminderH;

  @NonNull
  public final TextView tvPayReminderM;

  @NonNull
  public final TextView tvPayReminderS;

  @NonNull
  public final TextView tvPayReminderTitle;

  private NewCloudPayReminderBinding(@NonNull View rootView, @NonNull TextView tvPayReminderBtn,
      @NonNull TextView tvPayReminderH, @NonNull TextView tvPayReminderM,
      @NonNull TextView tvPayReminderS, @NonNull TextView tvPayReminderTitle) {
    this.rootView = rootView;
    this.tvPayReminderBtn = tvPayReminderBtn;
    this.tvPayReminderH = tvPayReminderH;
    this.tvPayReminderM = tvPayReminderM;
    this.tvPayReminderS = tvPayReminderS;
    this.tvPayReminderTitle = tvPayReminderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCloudPayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time, so a null parent is rejected explicitly, with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent and returns parent. The
    // return value is not needed because bind works on parent directly.
    inflater.inflate(R.layout.uu, parent);
    // Because parent is the root, the lookups cover all of parent's children, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static NewCloudPayReminderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      // The order Btn, H, M, S, Title decides which id is reported; if H and S are both absent,
      // the exception names H.
      id = R.id.FV0;
      TextView tvPayReminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderBtn == null) {
        break missingId;
      }

      id = R.id.GV0;
      TextView tvPayReminderH = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderH == null) {
        break missingId;
      }

      id = R.id.IV0;
      TextView tvPayReminderM = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderM == null) {
        break missingId;
      }

      id = R.id.JV0;
      TextView tvPayReminderS = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderS == null) {
        break missingId;
      }

      id = R.id.KV0;
      TextView tvPayReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReminderTitle == null) {
        break missingId;
      }

      // No cast is made, so any view that contains these five TextViews can serve as the root.
      return new NewCloudPayReminderBinding(rootView, tvPayReminderBtn, tvPayReminderH, tvPayReminderM, tvPayReminderS, tvPayReminderTitle);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
