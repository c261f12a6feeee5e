/*
 * Holds typed references to the views of the R.layout.l3 tree, whose root is a ScrollView, so
 * callers reach each view through a final field instead of repeated lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or call bind
 * on a tree they already have. bind looks up each child by its id in a fixed order and stops at
 * the first one it cannot find, reporting that id in a NullPointerException. Only when every
 * lookup succeeds does it build the binding through the private constructor, and the object then
 * holds nothing but those view references.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;
import com.syvolin.base.view.RoundImageView2;

public final class LayoutBabyControllerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind fills it by casting
   * the view it was given, so a binding can exist only for a tree whose root is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below refers to a view found under rootView by bind; none is null once the
   * constructor has run, because bind returns only after every lookup has succeeded.
   */
  @NonNull
  public final TextView babyAge;

  /**
   * Declared as RoundImageView2, so bind assigns whatever view carries R.id.E1 to this type and
   * fails with a ClassCastException if that view is of an unrelated class.
   */
  @NonNull
  public final RoundImageView2 babyAvatar;

  @NonNull
  public final TextView babyNickname;

  @NonNull
  public final TextView babyNotBind;

  @NonNull
  public final TextView bedHour;

  @NonNull
  public final ImageView bedIcon;

  @NonNull
  public final TextView bedMinute;

  @NonNull
  public final RelativeLayout breatheSwitch;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final LinearLayout cameraPanel;

  @NonNull
  public final RelativeLayout controllerBabyinfo;

  @NonNull
  public final RelativeLayout curveLayout;

  @NonNull
  public final TextView diaryBabyNotSet;

  @NonNull
  public final TextView diaryDigest;

  @NonNull
  public final TextView diaryName;

  @NonNull
  public final ImageView diaryNextIcon;

  @NonNull
  public final RelativeLayout diaryPanel;

  @NonNull
  public final RoundImageView2 heartButton;

  @NonNull
  public final TextView hintRecord;

  @NonNull
  public final ImageView hintRecordBtn;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextView humicUnit;

  @NonNull
  public final ImageView humidIcon;

  @NonNull
  public final TextView humidValue;

  @NonNull
  public final LinearLayout layoutRreathe;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final ImageView lightSwitch;

  @NonNull
  public final TextView lightValue;

  @NonNull
  public final RelativeLayout lightsLayout;

  @NonNull
  public final TextView minuteUnit;

  @NonNull
  public final TextView newDiaryCount;

  @NonNull
  public final RelativeLayout refreshBreathe;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportPanel;

  @NonNull
  public final ImageView respirationMonitor;

  /**
   * Typed as plain View, so any kind of view under R.id.ml satisfies the lookup and only its
   * presence is checked.
   */
  @NonNull
  public final View sep;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ImageView speakerSwitch;

  @NonNull
  public final TextView speakerValue;

  @NonNull
  public final RelativeLayout speakerpannel;

  @NonNull
  public final ImageView tempIcon;

  @NonNull
  public final TextView tempUnit;

  @NonNull
  public final TextView tempValue;

  @NonNull
  public final TextView tvComputation;

  @NonNull
  public final TextView tvExamineClose;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshDate;

  /**
   * A separate view from tvRefreshDate, looked up under its own id R.id.yq, so both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvRefreshDate1;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final ImageView voicePlayPause;

  @NonNull
  public final TextView voiceProgress;

  /**
   * Private, so bind is the only path to an instance; bind passes its arguments in the same order
   * as the fields are declared.
   */
  private LayoutBabyControllerBinding(@NonNull ScrollView rootView, @NonNull TextView babyAge,
      @NonNull RoundImageView2 babyAvatar, @NonNull TextView babyNickname,
      @NonNull TextView babyNotBind, @NonNull TextView bedHour, @NonNull ImageView bedIcon,
      @NonNull TextView bedMinute, @NonNull RelativeLayout breatheSwitch,
      @NonNull TextView btnKnown, @NonNull LinearLayout cameraPanel,
      @NonNull RelativeLayout controllerBabyinfo, @NonNull RelativeLayout curveLayout,
      @NonNull TextView diaryBabyNotSet, @NonNull TextView diaryDigest,
      @NonNull TextView diaryName, @NonNull ImageView diaryNextIcon,
      @NonNull RelativeLayout diaryPanel, @NonNull RoundImageView2 heartButton,
      @NonNull TextView hintRecord, @NonNull ImageView hintRecordBtn, @NonNull TextView hourUnit,
      @NonNull TextView humicUnit, @NonNull ImageView humidIcon, @NonNull TextView humidValue,
      @NonNull LinearLayout layoutRreathe, @NonNull ImageView lightIcon,
      @NonNull ImageView lightSwitch, @NonNull TextView lightValue, @NonNull RelativeLayout lightsLayout,
      @NonNull TextView minuteUnit, @NonNull TextView newDiaryCount,
      @NonNull RelativeLayout refreshBreathe, @NonNull RelativeLayout reportLayout,
      @NonNull TextView reportName, @NonNull TextView reportPanel,
      @NonNull ImageView respirationMonitor, @NonNull View sep, @NonNull ImageView speakerIcon,
      @NonNull ImageView speakerSwitch, @NonNull TextView speakerValue,
      @NonNull RelativeLayout speakerpannel, @NonNull ImageView tempIcon,
      @NonNull TextView tempUnit, @NonNull TextView tempValue, @NonNull TextView tvComputation,
      @NonNull TextView tvExamineClose, @NonNull TextView tvFrequency, @NonNull TextView tvRefresh,
      @NonNull TextView tvRefreshDate, @NonNull TextView tvRefreshDate1,
      @NonNull TextView voiceName, @NonNull ImageView voicePlayPause,
      @NonNull TextView voiceProgress) {
    // These assignments do no checking; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.babyAge = babyAge;
    this.babyAvatar = babyAvatar;
    this.babyNickname = babyNickname;
    this.babyNotBind = babyNotBind;
    this.bedHour = bedHour;
    this.bedIcon = bedIcon;
    this.bedMinute = bedMinute;
    this.breatheSwitch = breatheSwitch;
    this.btnKnown = btnKnown;
    this.cameraPanel = cameraPanel;
    this.controllerBabyinfo = controllerBabyinfo;
    this.curveLayout = curveLayout;
    this.diaryBabyNotSet = diaryBabyNotSet;
    this.diaryDigest = diaryDigest;
    this.diaryName = diaryName;
    this.diaryNextIcon = diaryNextIcon;
    this.diaryPanel = diaryPanel;
    this.heartButton = heartButton;
    this.hintRecord = hintRecord;
    this.hintRecordBtn = hintRecordBtn;
    this.hourUnit = hourUnit;
    this.humicUnit = humicUnit;
    this.humidIcon = humidIcon;
    this.humidValue = humidValue;
    this.layoutRreathe = layoutRreathe;
    this.lightIcon = lightIcon;
    this.lightSwitch = lightSwitch;
    this.lightValue = lightValue;
    this.lightsLayout = lightsLayout;
    this.minuteUnit = minuteUnit;
    this.newDiaryCount = newDiaryCount;
    this.refreshBreathe = refreshBreathe;
    this.reportLayout = reportLayout;
    this.reportName = reportName;
    this.reportPanel = reportPanel;
    this.respirationMonitor = respirationMonitor;
    this.sep = sep;
    this.speakerIcon = speakerIcon;
    this.speakerSwitch = speakerSwitch;
    this.speakerValue = speakerValue;
    this.speakerpannel = speakerpannel;
    this.tempIcon = tempIcon;
    this.tempUnit = tempUnit;
    this.tempValue = tempValue;
    this.tvComputation = tvComputation;
    this.tvExamineClose = tvExamineClose;
    this.tvFrequency = tvFrequency;
    this.tvRefresh = tvRefresh;
    this.tvRefreshDate = tvRefreshDate;
    this.tvRefreshDate1 = tvRefreshDate1;
    this.voiceName = voiceName;
    this.voicePlayPause = voicePlayPause;
    this.voiceProgress = voiceProgress;
  }

  /**
   * Returns the ScrollView rather than a plain View, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static LayoutBabyControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, so the parent only supplies
   * layout parameters during inflation. Attaching inside the inflater would make it return the
   * parent instead of the inflated root, and bind needs the root itself.
   */
  @NonNull
  public static LayoutBabyControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l3, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true. This runs before
      // bind, so the tree is already in the parent if a lookup then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything, so it also works on a tree built elsewhere, as long as its root is
   * a ScrollView and every expected child is present.
   */
  @NonNull
  public static LayoutBabyControllerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is assigned before each search, it still
    // names the failing id when control breaks out of the block below.
    int id;
    // Labelled block used as the single exit for every failed lookup: break missingId skips the
    // return and falls through to the exception. For example, if the view for D1 is found but the
    // one for E1 is not, id is R.id.E1 at the break and none of the later ids are searched.
    missingId: {
      id = R.id.D1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id; the result is cast to the declared type at this
      // assignment.
      TextView babyAge = ViewBindings.findChildViewById(rootView, id);
      if (babyAge == null) {
        break missingId;
      }

      id = R.id.E1;
      RoundImageView2 babyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (babyAvatar == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView babyNickname = ViewBindings.findChildViewById(rootView, id);
      if (babyNickname == null) {
        break missingId;
      }

      id = R.id.N1;
      TextView babyNotBind = ViewBindings.findChildViewById(rootView, id);
      if (babyNotBind == null) {
        break missingId;
      }

      id = R.id.g2;
      TextView bedHour = ViewBindings.findChildViewById(rootView, id);
      if (bedHour == null) {
        break missingId;
      }

      id = R.id.h2;
      ImageView bedIcon = ViewBindings.findChildViewById(rootView, id);
      if (bedIcon == null) {
        break missingId;
      }

      id = R.id.i2;
      TextView bedMinute = ViewBindings.findChildViewById(rootView, id);
      if (bedMinute == null) {
        break missingId;
      }

      id = R.id.E2;
      // A null result only means the id is absent; a view of the wrong class fails here with a
      // ClassCastException instead of reaching the message at the end.
      RelativeLayout breatheSwitch = ViewBindings.findChildViewById(rootView, id);
      if (breatheSwitch == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.x3;
      LinearLayout cameraPanel = ViewBindings.findChildViewById(rootView, id);
      if (cameraPanel == null) {
        break missingId;
      }

      id = R.id.c5;
      RelativeLayout controllerBabyinfo = ViewBindings.findChildViewById(rootView, id);
      if (controllerBabyinfo == null) {
        break missingId;
      }

      id = R.id.B5;
      RelativeLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.z6;
      TextView diaryBabyNotSet = ViewBindings.findChildViewById(rootView, id);
      if (diaryBabyNotSet == null) {
        break missingId;
      }

      id = R.id.B6;
      TextView diaryDigest = ViewBindings.findChildViewById(rootView, id);
      if (diaryDigest == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView diaryName = ViewBindings.findChildViewById(rootView, id);
      if (diaryName == null) {
        break missingId;
      }

      id = R.id.D6;
      ImageView diaryNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (diaryNextIcon == null) {
        break missingId;
      }

      id = R.id.E6;
      RelativeLayout diaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (diaryPanel == null) {
        break missingId;
      }

      id = R.id.A9;
      // Second RoundImageView2 lookup; like the one for E1, it needs the view under A9 to be that
      // class or a subclass.
      RoundImageView2 heartButton = ViewBindings.findChildViewById(rootView, id);
      if (heartButton == null) {
        break missingId;
      }

      id = R.id.D9;
      TextView hintRecord = ViewBindings.findChildViewById(rootView, id);
      if (hintRecord == null) {
        break missingId;
      }

      id = R.id.E9;
      ImageView hintRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintRecordBtn == null) {
        break missingId;
      }

      id = R.id.L9;
      TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.P9;
      TextView humicUnit = ViewBindings.findChildViewById(rootView, id);
      if (humicUnit == null) {
        break missingId;
      }

      id = R.id.Q9;
      ImageView humidIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidIcon == null) {
        break missingId;
      }

      id = R.id.R9;
      TextView humidValue = ViewBindings.findChildViewById(rootView, id);
      if (humidValue == null) {
        break missingId;
      }

      id = R.id.zc;
      LinearLayout layoutRreathe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRreathe == null) {
        break missingId;
      }

      id = R.id.Jc;
      ImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.Kc;
      ImageView lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView lightValue = ViewBindings.findChildViewById(rootView, id);
      if (lightValue == null) {
        break missingId;
      }

      id = R.id.Mc;
      RelativeLayout lightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightsLayout == null) {
        break missingId;
      }

      id = R.id.He;
      TextView minuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnit == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView newDiaryCount = ViewBindings.findChildViewById(rootView, id);
      if (newDiaryCount == null) {
        break missingId;
      }

      id = R.id.fi;
      RelativeLayout refreshBreathe = ViewBindings.findChildViewById(rootView, id);
      if (refreshBreathe == null) {
        break missingId;
      }

      id = R.id.ri;
      RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.si;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.ti;
      TextView reportPanel = ViewBindings.findChildViewById(rootView, id);
      if (reportPanel == null) {
        break missingId;
      }

      id = R.id.vi;
      ImageView respirationMonitor = ViewBindings.findChildViewById(rootView, id);
      if (respirationMonitor == null) {
        break missingId;
      }

      id = R.id.ml;
      // Adding a required view means adding a lookup in this pattern, a field, and a constructor
      // parameter in matching positions, since the constructor call below is positional.
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.Ql;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.Rl;
      ImageView speakerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speakerSwitch == null) {
        break missingId;
      }

      id = R.id.Sl;
      TextView speakerValue = ViewBindings.findChildViewById(rootView, id);
      if (speakerValue == null) {
        break missingId;
      }

      id = R.id.Tl;
      RelativeLayout speakerpannel = ViewBindings.findChildViewById(rootView, id);
      if (speakerpannel == null) {
        break missingId;
      }

      id = R.id.nn;
      ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.on;
      TextView tempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tempUnit == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView tempValue = ViewBindings.findChildViewById(rootView, id);
      if (tempValue == null) {
        break missingId;
      }

      id = R.id.qp;
      TextView tvComputation = ViewBindings.findChildViewById(rootView, id);
      if (tvComputation == null) {
        break missingId;
      }

      id = R.id.Hp;
      TextView tvExamineClose = ViewBindings.findChildViewById(rootView, id);
      if (tvExamineClose == null) {
        break missingId;
      }

      id = R.id.Mp;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.wq;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.xq;
      TextView tvRefreshDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshDate == null) {
        break missingId;
      }

      id = R.id.yq;
      // tvRefreshDate and tvRefreshDate1 are both TextViews, so swapping their ids in the layout
      // would still bind without error; only this sequence ties each id to its field.
      TextView tvRefreshDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshDate1 == null) {
        break missingId;
      }

      id = R.id.Pt;
      TextView voiceName = ViewBindings.findChildViewById(rootView, id);
      if (voiceName == null) {
        break missingId;
      }

      id = R.id.Rt;
      ImageView voicePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayPause == null) {
        break missingId;
      }

      id = R.id.St;
      // Last lookup: passing this check means every id was found, so the return below is the only
      // normal exit from the block.
      TextView voiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgress == null) {
        break missingId;
      }

      // Casts rootView only after all children are found, so a root of another type fails with a
      // ClassCastException only once the lookups have passed. Arguments are positional, and two
      // TextViews swapped here would compile yet bind to the wrong fields.
      return new LayoutBabyControllerBinding((ScrollView) rootView, babyAge, babyAvatar,
          babyNickname, babyNotBind, bedHour, bedIcon, bedMinute, breatheSwitch, btnKnown,
          cameraPanel, controllerBabyinfo, curveLayout, diaryBabyNotSet, diaryDigest, diaryName,
          diaryNextIcon, diaryPanel, heartButton, hintRecord, hintRecordBtn, hourUnit, humicUnit,
          humidIcon, humidValue, layoutRreathe, lightIcon, lightSwitch, lightValue, lightsLayout,
          minuteUnit, newDiaryCount, refreshBreathe, reportLayout, reportName, reportPanel,
          respirationMonitor, sep, speakerIcon, speakerSwitch, speakerValue, speakerpannel, tempIcon,
          tempUnit, tempValue, tvComputation, tvExamineClose, tvFrequency, tvRefresh, tvRefreshDate,
          tvRefreshDate1, voiceName, voicePlayPause, voiceProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable, and it throws
    // Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // view and need not null-check its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
