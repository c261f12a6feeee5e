/*
 * Binds the view tree of R.layout.i0 under a LinearLayout root. bind resolves the children by id
 * in order. For the view at R.id.nO it goes one level further and wraps that subtree in its own
 * LineHorizontalBinding, so the field line holds the nested binding rather than a plain view. A
 * missing view found by this class stops binding with a NullPointerException.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityApModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSsid;

  /**
   * Holds the nested binding built from the subtree at R.id.nO, not the View itself.
   */
  @NonNull
  public final LineHorizontalBinding line;

  @NonNull
  public final RelativeLayout rlSsid;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrefix;

  private ActivityApModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etPwd, @NonNull EditText etSsid, @NonNull LineHorizontalBinding line,
      @NonNull RelativeLayout rlSsid, @NonNull TextView tvName, @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPwd = etPwd;
    this.etSsid = etSsid;
    this.line = line;
    this.rlSsid = rlSsid;
    this.tvName = tvName;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by inflate, so the returned root is the
    // layout's own. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The first failed lookup breaks out with id unchanged, so the message names it. For example,
    // with R.id.an absent, btnSave and etPwd are found and R.id.an is reported.
    missingId: {
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.Vm;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.an;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.nO;
      // Typed as View because it is handed to LineHorizontalBinding.bind rather than stored
      // directly.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything LineHorizontalBinding.bind throws comes out
      // ahead of a missing R.id.il0, cU0 or kW0.
      LineHorizontalBinding binding_line = LineHorizontalBinding.bind(line);

      id = R.id.il0;
      RelativeLayout rlSsid = ViewBindings.findChildViewById(rootView, id);
      if (rlSsid == null) {
        break missingId;
      }

      id = R.id.cU0;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.kW0;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root must be a LinearLayout for the cast.
      return new ActivityApModeBinding((LinearLayout) rootView, btnSave, etPwd, etSsid,
          binding_line, rlSsid, tvName, tvPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
