/*
 * Binds image-only in-app messages by relying entirely on the base binder's click wiring and image
 * loading.
 */
package app.inappmessage

import android.view.View
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

class ImageMessageBinder(override var config: NebulaInAppMessageDto) : InAppMessageBinder(config) {
    override fun bind(rootView: View, listener: View.OnClickListener) {
        super.bind(rootView, listener)
    }
}
