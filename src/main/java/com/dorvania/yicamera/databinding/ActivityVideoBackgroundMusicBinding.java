/*
 * Binds the seven required views of layout R.layout.n7, under a RelativeLayout root, to public
 * final fields: a button, a radio group and five radio buttons. inflate builds the tree and passes
 * it to bind. bind checks each ID in a fixed order, the button first, then the radio buttons, then
 * the group. It builds the binding only if every view is present.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityVideoBackgroundMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RadioButton rbMusicAfternoon;

  @NonNull
  public final RadioButton rbMusicFlower;

  @NonNull
  public final RadioButton rbMusicGame;

  @NonNull
  public final RadioButton rbMusicMine;

  @NonNull
  public final RadioButton rbMusicNone;

  @NonNull
  public final RadioGroup rgMusicContainer;

  private ActivityVideoBackgroundMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull RadioButton rbMusicAfternoon,
      @NonNull RadioButton rbMusicFlower, @NonNull RadioButton rbMusicGame,
      @NonNull RadioButton rbMusicMine, @NonNull RadioButton rbMusicNone,
      @NonNull RadioGroup rgMusicContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rbMusicAfternoon = rbMusicAfternoon;
    this.rbMusicFlower = rbMusicFlower;
    this.rbMusicGame = rbMusicGame;
    this.rbMusicMine = rbMusicMine;
    this.rbMusicNone = rbMusicNone;
    this.rgMusicContainer = rgMusicContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBackgroundMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no container layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBackgroundMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. This keeps the returned view as
    // the layout's own root, which bind needs, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.n7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBackgroundMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // R.id.g9 is also btnNext's ID in ActivityVideoClipBinding. The lookup only searches below
      // this root, so both layouts can reuse it.
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cg0;
      // Each radio button is found by its own ID under the root. bind does not check that the five
      // buttons sit inside rgMusicContainer.
      RadioButton rbMusicAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (rbMusicAfternoon == null) {
        break missingId;
      }

      id = R.id.dg0;
      RadioButton rbMusicFlower = ViewBindings.findChildViewById(rootView, id);
      if (rbMusicFlower == null) {
        break missingId;
      }

      id = R.id.eg0;
      RadioButton rbMusicGame = ViewBindings.findChildViewById(rootView, id);
      if (rbMusicGame == null) {
        break missingId;
      }

      id = R.id.fg0;
      RadioButton rbMusicMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMusicMine == null) {
        break missingId;
      }

      id = R.id.gg0;
      RadioButton rbMusicNone = ViewBindings.findChildViewById(rootView, id);
      if (rbMusicNone == null) {
        break missingId;
      }

      id = R.id.Th0;
      // Looked up last, so a layout missing both a radio button and the group reports the radio
      // button's ID.
      RadioGroup rgMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgMusicContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so no field of the new binding is
      // null.
      return new ActivityVideoBackgroundMusicBinding((RelativeLayout) rootView, btnNext,
          rbMusicAfternoon, rbMusicFlower, rbMusicGame, rbMusicMine, rbMusicNone, rgMusicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rbMusicMine is absent, id is R.id.fg0 when the break fires, and its resource
    // name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
