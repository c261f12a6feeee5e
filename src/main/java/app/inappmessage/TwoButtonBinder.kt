/*
 * Binds a two-button message: both buttons always get the listener, but titles and colours are
 * applied only when exactly two buttons are configured.
 */
package app.inappmessage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.kamivision.R
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

class TwoButtonBinder(override var config: NebulaInAppMessageDto) : InAppMessageBinder(config) {
    override fun bind(rootView: View, listener: View.OnClickListener) {
        super.bind(rootView, listener)
        rootView.findViewById<TextView>(R.id.d).run {
            rootView.findViewById<TextView>(R.id.e).let { button2 ->
                setOnClickListener(listener)
                button2.setOnClickListener(listener)
                // A null or wrongly sized button list returns from bind early and leaves both
                // buttons showing their layout defaults.
                val buttons = config.buttons ?: return
                if (buttons.size != 2) {
                    return
                }
                text = buttons[0].buttonTitle
                button2.text = buttons[1].buttonTitle
                // Colours are applied in order; a parse failure or a background that is not a
                // GradientDrawable stops the remaining steps and is only logged, while both titles
                // stay set.
                try {
                    setTextColor(Color.parseColor(buttons[0].buttonTitleColor))
                    button2.setTextColor(Color.parseColor(buttons[1].buttonTitleColor))
                    (background as GradientDrawable).setColor(
                        Color.parseColor(buttons[0].buttonColor),
                    )
                    (button2.background as GradientDrawable).setColor(
                        Color.parseColor(buttons[1].buttonColor),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
