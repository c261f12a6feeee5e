/*
 * Keeps process-wide static references that init fills in: the database, the user service taken
 * from the app-level component, and a BabyComponent that Dagger builds on top of that component.
 * Every field stays null until init runs, so callers must invoke init before reading them.
 */
package com.syvolin.obtevel;

import android.content.Context;

import app.rx.UserProfile;

import di.AppComponent;

public class ComponentHolder {

    public static BabyComponent appComponent;
    public static BabyDatabase database;
    public static UserProfile settingsManager;

    public static void init(AppComponent appComponent0, BabyDatabase dataBase,
                            CameraProvider antsCameraManager, Context context) {
        new BabyHttp();

        database = dataBase;
        settingsManager = appComponent0.userDataSource().getUserService();
        appComponent = DaggerObteVelComponent.builder()
                .babyModule(new BabyModule(dataBase, antsCameraManager, context))
                .appComponent(appComponent0)
                .build();
    }
}
