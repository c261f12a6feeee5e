package presenter;

import app.rx.AppState;
import app.rx.CameraService;

import com.syvolin.obtevel.CameraProvider;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.controller.BabyControllerPresenter;
import com.syvolin.obtevel.voice.BabyVoiceManager;

/**
 * Sets the injected fields of a BabyControllerPresenter (DaggerObteVelComponent.injectController).
 */
public final class BabyControllerMembersInjector {

  private BabyControllerMembersInjector() {
  }

  public static void injectBabyInfoManager(BabyControllerPresenter instance, BabyInfoManager babyInfoManager) {
    instance.babyInfoManager = babyInfoManager;
  }

  public static void injectBabyVoiceManager(BabyControllerPresenter instance, BabyVoiceManager babyVoiceManager) {
    instance.babyVoiceManager = babyVoiceManager;
  }

  public static void injectAntsManager(BabyControllerPresenter instance, CameraProvider antsManager) {
    instance.antsManager = antsManager;
  }

  public static void injectBabyDataSource(BabyControllerPresenter instance, CameraService babyDataSource) {
    instance.babyDataSource = babyDataSource;
  }

  public static void injectAppState(BabyControllerPresenter instance, AppState appState) {
    instance.appState = appState;
  }
}
