/*
 * Binds the dialog_phone_code_choose layout to typed references for its LinearLayout root, an
 * EditText, a TextView, a RecyclerView and a plain View. inflate creates the tree and passes its
 * root to bind, which checks the four IDs in order and throws for the first one missing. A
 * returned binding therefore always holds all four views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogPhoneCodeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCountryCode;

  /**
   * Typed as plain View, so it can be any view class in the layout and offers only View methods
   * here.
   */
  @NonNull
  public final View popupBg;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final RecyclerView rvCountryCode;

  private DialogPhoneCodeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCountryCode, @NonNull View popupBg, @NonNull TextView popupTitle,
      @NonNull RecyclerView rvCountryCode) {
    this.rootView = rootView;
    this.etCountryCode = etCountryCode;
    this.popupBg = popupBg;
    this.popupTitle = popupTitle;
    this.rvCountryCode = rvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCodeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCodeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_phone_code_choose, parent, false);
    // attachToParent true needs a non-null parent, as the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCodeChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If et_country_code is present but popup_bg is absent, the block exits with popup_bg as the
      // reported ID.
      id = R.id.et_country_code;
      EditText etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      View popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.rv_country_code;
      RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCode == null) {
        break missingId;
      }

      return new DialogPhoneCodeChooseBinding((LinearLayout) rootView, etCountryCode, popupBg,
          popupTitle, rvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
