/*
 * Reads the account, token and token secret from the user service of an AppState. The getters look
 * it up on every call, so the values reflect its current state.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import javax.inject.Inject;

public class UserCredentials {
    @Inject
    public AppState userDataSource;

    public UserCredentials(AppState userDataSource) {
        this.userDataSource = userDataSource;
    }

    public String getAccount() {
        return userDataSource.getUserService().geAccount();
    }

    public String getToken() {
        return userDataSource.getUserService().getToken();
    }

    public String getTokenSecret() {
        return userDataSource.getUserService().getTokenSecret();
    }
}
