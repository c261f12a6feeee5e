/*
 * Supplies ObteVel-scoped objects to BabyComponent. The database and camera provider passed to the
 * constructor are returned as they are. The two managers come from getOrCreate, using the current
 * account from AppState's user service, and UserCredentials is built from AppState. Because of the
 * scope, each provider runs at most once per component instance.
 */
package com.syvolin.obtevel;

import android.content.Context;

import app.rx.AppState;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.voice.BabyVoiceManager;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@Module
public class BabyModule {

    public BabyDatabase dataBase;
    public CameraProvider antsCameraManager;
    /**
     * The context is held weakly, and no provider reads it.
     */
    public WeakReference<Context> context;

    public BabyModule(BabyDatabase dataBase, CameraProvider antsCameraManager, Context context) {
        this.dataBase = dataBase;
        this.antsCameraManager = antsCameraManager;
        this.context = new WeakReference<>(context);
    }

    @ObteVelScope
    @Provides
    public CameraProvider provideCameraDevice() {
        return antsCameraManager;
    }

    @ObteVelScope
    @Provides
    public BabyInfoManager provideBabyInfoManager(AppState appState) {
        // The account is read only when this provider first runs. The scope then reuses that
        // instance for the life of the component, even if the account changes later.
        return BabyInfoManager.Companion.getOrCreate(appState.getUserService().geAccount());
    }

    @ObteVelScope
    @Provides
    public BabyVoiceManager provideVoiceManager(AppState appState) {
        return BabyVoiceManager.Companion.getOrCreate(appState.getUserService().geAccount());
    }

    @ObteVelScope
    @Provides
    public BabyDatabase provideVoiceService() {
        return dataBase;
    }

    @ObteVelScope
    @Provides
    public UserCredentials provideBabyMeta(AppState appState) {
        return new UserCredentials(appState);
    }
}
