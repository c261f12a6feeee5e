/*
 * Abstract observer; subclasses must handle a pause flag plus an a_2 object.
 */
package dfu;

import observer.BaseObserver;

public abstract class DfuStateCallback extends BaseObserver {
    public abstract void onState(boolean pause, com.realsil.sdk.dfu.q.a_2 provider);
}
