/*
 * Declares the injection entry points for the baby screens, presenters and managers. Each method
 * takes an object that already exists and fills its @Inject members from BabyModule and from the
 * bindings AppComponent exposes. BabyModule has no no-argument constructor, so the component must
 * be built with a BabyModule instance and an AppComponent before any of these methods is called.
 */
package com.syvolin.obtevel;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.controller.BabyControllerPresenter;
import com.syvolin.obtevel.diary.BabyDiaryActivity;
import com.syvolin.obtevel.diary.BabyDiaryFragment;
import com.syvolin.obtevel.mybaby.BabyDetailFragment;
import com.syvolin.obtevel.mybaby.BabyDeviceManageActivity;
import com.syvolin.obtevel.voice.BabyVoiceListFragment;
import com.syvolin.obtevel.voice.BabyVoiceManager;
import com.syvolin.obtevel.voice.VoiceRecordingFragment;

import di.AppComponent;

/**
 * Dagger component under ObteVelScope, built from BabyModule and depending on AppComponent.
 * Bindings marked with that scope are created once per component instance.
 */
@ObteVelScope
@dagger.Component(
        modules = BabyModule.class,
        dependencies = {
                AppComponent.class
        }
)
public interface BabyComponent {


    // Each method returns void and writes into the instance passed in, so calling one again on the
    // same object reassigns its injected fields.
    void injectVoiceRecordingFragment(VoiceRecordingFragment voiceRecordingFragment);

    //babyinfoEditPresenter
    void injectBabyInfoEditPresenter(BabyInfoEditPresenter babyInfoEditPresenter);

    void injectBabyDiaryActivity(BabyDiaryActivity babyDiaryActivity);

    void injectBabyDiaryFragment(BabyDiaryFragment babyDiaryFragment);

    void injectBabyReportFragment(BabyReportFragment babyReportFragment);

    // BabyVoiceManager receives members here and is also provided by BabyModule, which obtains it
    // from getOrCreate rather than constructing it.
    void injectVoiceManager(BabyVoiceManager babyVoiceManager);

    void injectController(BabyControllerPresenter presenter);

    void injectBabyInfoListFragment(BabyInfoListFragment babyInfoListFragment);

    void injectBabyDeviceManageActivity(BabyDeviceManageActivity babyDeviceManageActivity);

    void injectBabyVoiceListFragment(BabyVoiceListFragment babyVoiceListFragment);

    void injectBabyVoicePlayListFragment(BabyVoicePlayListFragment babyVoicePlayListFragment);

    void injectBabyInfoEditActivity(BabyInfoEditActivity infoEditActivity);

    // As with the voice manager, the BabyInfoManager passed here may be the same instance the
    // module hands out, since the module gets it from getOrCreate.
    void injectBabyInfoManager(BabyInfoManager babyInfoManager);

    void injectBabyDetailFragment(BabyDetailFragment detailFragment);

    void injectBabyServiceActivity(BabyServiceActivity babyServiceActivity);

    void injectBabyServiceIntroductionActivity(BabyServiceIntroductionActivity service);
}
