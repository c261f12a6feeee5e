/*
 * Exposes a RelativeLayout-rooted layout with two buttons, an image view and a text view as typed
 * final fields. inflate builds the tree from the layout resource and passes it to bind. bind
 * requires all four ids and returns a holder only when every one is present. Otherwise it throws,
 * naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentDiagnosisWifiFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ImageView ivDiagnosisPic;

  @NonNull
  public final TextView tvDiagnosisDescription;

  /**
   * Reachable only from bind, so all four views are known to be non-null by the time they are
   * stored.
   */
  private FragmentDiagnosisWifiFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnReconnect, @NonNull ImageView ivDiagnosisPic,
      @NonNull TextView tvDiagnosisDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReconnect = btnReconnect;
    this.ivDiagnosisPic = ivDiagnosisPic;
    this.tvDiagnosisDescription = tvDiagnosisDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosisWifiFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosisWifiFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params while attach stays false. Attachment is done manually
    // below.
    View root = inflater.inflate(R.layout.fragment_diagnosis_wifi_first, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise a NullPointerException
      // is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosisWifiFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups go btn_next, btn_reconnect, iv_diagnosis_pic, tv_diagnosis_description. When both
      // btn_next and btn_reconnect are missing, only btn_next is reported.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis_pic;
      ImageView ivDiagnosisPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisPic == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_description;
      TextView tvDiagnosisDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisDescription == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws a ClassCastException.
      return new FragmentDiagnosisWifiFirstBinding((RelativeLayout) rootView, btnNext, btnReconnect,
          ivDiagnosisPic, tvDiagnosisDescription);
    }
    // id holds the failing lookup's id at this point, so the message carries its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
