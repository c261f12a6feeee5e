package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

/**
 * Binding for fragment_baby_voice_list: the recorded voices: back and add buttons, the empty hint with its record prompt, and the list under pull-to-refresh.
 */
public final class FragmentBabyVoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNewVoice;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView clickToRecord;

  @NonNull
  public final TextView noVoiceHint;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final RecyclerView voiceList;

  private FragmentBabyVoiceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addNewVoice, @NonNull ImageView back, @NonNull TextView clickToRecord, @NonNull TextView noVoiceHint, @NonNull SwipeRefreshLayout swiperefresh, @NonNull RecyclerView voiceList) {
    this.rootView = rootView;
    this.addNewVoice = addNewVoice;
    this.back = back;
    this.clickToRecord = clickToRecord;
    this.noVoiceHint = noVoiceHint;
    this.swiperefresh = swiperefresh;
    this.voiceList = voiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baby_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyVoiceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.I0;
      ImageView addNewVoice = ViewBindings.findChildViewById(rootView, id);
      if (addNewVoice == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView clickToRecord = ViewBindings.findChildViewById(rootView, id);
      if (clickToRecord == null) {
        break missingId;
      }

      id = R.id.no_voice_hint;
      TextView noVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceHint == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.voice_list;
      RecyclerView voiceList = ViewBindings.findChildViewById(rootView, id);
      if (voiceList == null) {
        break missingId;
      }

      return new FragmentBabyVoiceListBinding((LinearLayout) rootView, addNewVoice, back, clickToRecord, noVoiceHint, swiperefresh, voiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
