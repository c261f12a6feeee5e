/*
 * Base binder that attaches one shared click listener to the in-app message views and loads the
 * message image. Subclasses call bind first, then add their type-specific views.
 */
package app.inappmessage

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.kamivision.R
import com.prilelor.Nebula
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

open class InAppMessageBinder(open var config: NebulaInAppMessageDto) {
    /**
     * Set only inside bind; reading it before bind has run throws.
     */
    private lateinit var imageContent: ImageView

    open fun bind(rootView: View, listener: View.OnClickListener) {
        rootView.findViewById<View>(R.id.h).setOnClickListener(listener)
        rootView.findViewById<FrameLayout>(R.id.b).setOnClickListener(listener)
        // Message types 6 and 5 leave R.id.f without a click listener
        if (config.inAppMessageType != 6) {
            if (config.inAppMessageType != 5) {
                rootView.findViewById<View>(R.id.f).setOnClickListener(listener)
            }
        }
        imageContent = rootView.findViewById<ImageView>(R.id.l).apply { setOnClickListener(listener) }
        // Image loading is skipped without error when Nebula has no config or no loader set.
        Nebula.instance.config?.loader?.loadImage(config.imgUrl, imageContent)
    }
}
