package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.activity_sharing_email_invite: the email field, its notice, the call note and the invite button R.id.tv_invite_email.
 */
public final class ActivitySharingEmailInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final TextView tvEmailNotice;

  @NonNull
  public final TextView tvInviteCallNote;

  @NonNull
  public final TextView tvInviteEmail;

  private ActivitySharingEmailInviteBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmailAddress, @NonNull TextView tvEmailNotice, @NonNull TextView tvInviteCallNote, @NonNull TextView tvInviteEmail) {
    this.rootView = rootView;
    this.etEmailAddress = etEmailAddress;
    this.tvEmailNotice = tvEmailNotice;
    this.tvInviteCallNote = tvInviteCallNote;
    this.tvInviteEmail = tvInviteEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingEmailInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingEmailInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sharing_email_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingEmailInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_email_address;
      EditText etEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_email_notice;
      TextView tvEmailNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNotice == null) {
        break missingId;
      }

      id = R.id.tv_invite_call_note;
      TextView tvInviteCallNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCallNote == null) {
        break missingId;
      }

      id = R.id.tv_invite_email;
      TextView tvInviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteEmail == null) {
        break missingId;
      }

      return new ActivitySharingEmailInviteBinding((LinearLayout) rootView, etEmailAddress, tvEmailNotice, tvInviteCallNote, tvInviteEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
