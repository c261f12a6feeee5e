package rx.support

import android.view.View
import com.uber.autodispose.ScopeProvider
import io.reactivex.annotations.CheckReturnValue

/** Returns the scope provider of this view from [ViewScopeProvider.from]. */
@CheckReturnValue
fun View.scopeOf(): ScopeProvider {
    // Each call asks ViewScopeProvider again, and the returned scope is meant to be used.
    return ViewScopeProvider.create(this)
}
