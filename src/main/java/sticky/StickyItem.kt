package sticky

import android.content.Context
import android.view.View

/**
 * A list header that can stay pinned at the top of a list: it makes its own view and binds the
 * header item it stands for onto that view.
 */
abstract class StickyItem<T> {

    abstract fun createView(context: Context?): View

    abstract fun bindView(stickyView: View?, item: T)
}
