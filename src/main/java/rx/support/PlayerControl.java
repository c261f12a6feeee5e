package rx.support;

import android.view.View;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.MainThreadDisposable;

/**
 * The scope of a view for ViewScopeProvider: completes when the view is detached from its window,
 * or at once when it is not attached.
 */
public final class PlayerControl implements CompletableSource {

    private final View view;

    public PlayerControl(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        MainThreadDisposable.verifyMainThread();
        if (!view.isAttachedToWindow()) {
            observer.onComplete();
            return;
        }
        view.addOnAttachStateChangeListener(listener);
        if (listener.isDisposed()) {
            view.removeOnAttachStateChangeListener(listener);
        }
    }

    static final class Listener extends MainThreadDisposable implements View.OnAttachStateChangeListener {

        private final View view;

        private final CompletableObserver observer;

        Listener(View view, CompletableObserver observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (!isDisposed()) {
                observer.onComplete();
            }
        }

        @Override
        protected void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
