/*
 * Lets an Android View serve as an AutoDispose scope: each requestScope call builds a new
 * PlayerControl around the stored view. Only create null-checks the view; the constructor accepts
 * any value.
 */
package rx.support;

import android.view.View;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;

public final class ViewScopeProvider implements ScopeProvider {

    public final View view;

    public ViewScopeProvider(View view) {
        this.view = view;
    }

    public static ScopeProvider create(View view) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        return new ViewScopeProvider(view);
    }

    @Override
    public CompletableSource requestScope() {
        return new PlayerControl(view);
    }
}
