// Stand-in for room-rxjava2 (androidx.room:room-rxjava2:2.4.2, whose version beside the build's
// room-runtime 2.4.2 the registry does not serve): the one helper the generated DAOs call.
// It runs the query when subscribed and emits its result, as the library does.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
