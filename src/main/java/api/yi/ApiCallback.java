/*
 * Callback base for cloud API calls: subclasses handle failure (code plus Bundle) and success
 * (code plus result), while an auth failure by default posts TokenExpiredEvent(1) on RxBus.
 */
package api.yi;

import android.os.Bundle;

import com.syvolin.log.AntsLog;

import eventbus.RxBus;
import app.messages.TokenExpiredEvent;

public abstract class ApiCallback<T> {
    public abstract void onFailure(int errorCode, Bundle bundle);

    public abstract void onSuccess(int code, T result);

    public void onAuthFailure() {
        AntsLog.D("CheckTokenPassword [MI] server token is expire.");
        RxBus.getInstance().post(new TokenExpiredEvent(1));
    }
}
