/*
 * Gives typed access to the views of the activity_test_player layout. The inflate methods build
 * the view tree and pass its root to bind. bind looks up the three buttons and the
 * SinglePlayerView by ID and stores them in final fields, next to the LinearLayout root. Callers
 * then read the views from the public fields and use getRoot() as the layout to display.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.SinglePlayerView;

public final class ActivityTestPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnPlayer;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final SinglePlayerView playerView;

  private ActivityTestPlayerBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnPlayer, @NonNull Button btnStop,
      @NonNull SinglePlayerView playerView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnPlayer = btnPlayer;
    this.btnStop = btnStop;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // for the root, and inflate returns the layout root itself rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order. The cast at the return throws ClassCastException if the root is
    // not a LinearLayout.
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_player;
      Button btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.player_view;
      SinglePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityTestPlayerBinding((LinearLayout) rootView, btnPlay, btnPlayer, btnStop,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
