/*
 * Gives typed access to the views of one list-row layout without repeated lookups. inflate builds
 * the view tree from R.layout.Ho and passes its root to bind. bind looks up each required child by
 * id and hands all of them to the private constructor. Since bind is the only way to create an
 * instance, each final public field is non-null once a binding exists, and a missing child stops
 * construction with an exception naming the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemUserGroupMemberSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final CircularImageView ivHead;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private so that an instance exists only after bind has found every child.
   */
  private ItemUserGroupMemberSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHead, @NonNull ImageView ivCheck, @NonNull ImageView ivEdit,
      @NonNull CircularImageView ivHead, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivCheck = ivCheck;
    this.ivEdit = ivEdit;
    this.ivHead = ivHead;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGroupMemberSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGroupMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build the root's layout params
    // from parent while adding stays under this method's control; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.Ho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupMemberSettingBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view: if the lookup
    // for R.id.OE returns null, id is still R.id.OE when the exception is built.
    int id;
    missingId: {
      id = R.id.Mq;
      // findChildViewById searches beneath rootView and returns null when nothing has the id;
      // lookups run in field order and stop at the first miss.
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.OE;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.WF;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.DG;
      CircularImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.pU0;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new ItemUserGroupMemberSettingBinding((LinearLayout) rootView, flHead, ivCheck, ivEdit,
          ivHead, tvNickName);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
