/*
 * Binds a layout whose RelativeLayout root holds two ImageViews, a CircularImageView and two
 * TextViews. Inflate builds the tree and hands it to bind. Bind finds the five children in order,
 * and on the first one not found it throws with that id's resource name. Otherwise it returns an
 * instance whose fields are all non-null.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemUserGroupApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  /**
   * Typed as the app's CircularImageView, so the view under R.id.DG must be of that class or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final CircularImageView ivHead;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvNick;

  /**
   * Private; bind invokes it only once all five children are found.
   */
  private ItemUserGroupApplyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccept,
      @NonNull CircularImageView ivHead, @NonNull ImageView ivRefuse, @NonNull TextView tvDes,
      @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivHead = ivHead;
    this.ivRefuse = ivRefuse;
    this.tvDes = tvDes;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.Go, parent, false);
    // A true flag requires a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupApplyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the one that failed: if R.id.MC and
    // R.id.DG resolve but R.id.KI does not, the message names R.id.KI and later ids are never
    // checked.
    missingId: {
      id = R.id.MC;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.DG;
      CircularImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.KI;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      // R.id.NP0 is the same id ItemUserAwardsBinding uses for its tvDes, so both layouts declare
      // a TextView under it.
      id = R.id.NP0;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.oU0;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new ItemUserGroupApplyBinding((RelativeLayout) rootView, ivAccept, ivHead, ivRefuse,
          tvDes, tvNick);
    }
    // getResourceName maps the failing int id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
