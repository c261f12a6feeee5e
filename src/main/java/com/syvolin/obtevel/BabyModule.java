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

    public BabyDataBase dataBase;
    public AntsCameraManager antsCameraManager;
    /**
     * The context is held weakly so this module does not keep it alive, which means it may already
     * be cleared when read.
     */
    public WeakReference<Context> context;

    public BabyModule(BabyDataBase dataBase, AntsCameraManager antsCameraManager, Context context) {
        this.dataBase = dataBase;
        this.antsCameraManager = antsCameraManager;
        this.context = new WeakReference<>(context);
    }

    @ObteVelScope
    @Provides
    public AntsCameraManager provideAntsCameraManager() {
        return antsCameraManager;
    }

    /**
     * The manager is looked up for the current account when first provided. The scope then keeps
     * that instance for the component's lifetime, so a different account needs a new component.
     */
    @ObteVelScope
    @Provides
    public BabyInfoManager provideBabyInfoManager(AppState appState) {
        return BabyInfoManager.companion.getInstance(appState.getUserService().geAccount());
    }

    @ObteVelScope
    @Provides
    public BabyVoiceManager provideVoiceManager(AppState appState) {
        return BabyVoiceManager.Companion.getInstance(appState.getUserService().geAccount());
    }

    @ObteVelScope
    @Provides
    public BabyDataBase provideDataBase() {
        return dataBase;
    }

    @ObteVelScope
    @Provides
    public UserCredentials provideBabyDataSource(AppState appState) {
        return new UserCredentials(appState);
    }
}
