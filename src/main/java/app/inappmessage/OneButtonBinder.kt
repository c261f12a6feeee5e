/*
 * Binds a single-button message: after the base wiring, the button always gets the listener, and
 * only when exactly one button is configured does it get its title and colours.
 */
package app.inappmessage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.kamivision.R
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

class OneButtonBinder(override var config: NebulaInAppMessageDto) : InAppMessageBinder(config) {
    override fun bind(rootView: View, listener: View.OnClickListener) {
        super.bind(rootView, listener)
        rootView.findViewById<TextView>(R.id.d).run {
            setOnClickListener(listener)
            config.buttons?.takeIf {
                it.size == 1
            }?.let { buttons ->
                text = buttons[0].buttonTitle
                // A colour that fails to parse, or a background that is not a GradientDrawable, is
                // only logged; the title stays set and any colour steps not yet reached are not
                // applied.
                try {
                    setTextColor(Color.parseColor(buttons[0].buttonTitleColor))
                    (background as GradientDrawable).setColor(
                        Color.parseColor(buttons[0].buttonColor)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
