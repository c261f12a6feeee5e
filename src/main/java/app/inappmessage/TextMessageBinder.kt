/*
 * Binds a text message. The title is shown or hidden depending on whether it is empty, and the
 * background colour is applied with a grey default. The body text is then set, and the scroll view
 * holding it is sized to fit the text, up to 150 dp.
 */
package app.inappmessage

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.activity.ApplicationHolder
import app.util.DisplayUtils
import app.util.TextMeasure
import com.kamivision.R
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

class TextMessageBinder(override var config: NebulaInAppMessageDto) : InAppMessageBinder(config) {
    override fun bind(rootView: View, listener: View.OnClickListener) {
        super.bind(rootView, listener)
        rootView.findViewById<View>(R.id.k)
        rootView.findViewById<TextView>(R.id.k).apply {
            setOnClickListener(listener)
            // A null or empty title sets the view to GONE, so it takes no layout space.
            if (TextUtils.isEmpty(config.title)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = config.title
            }
        }
        // A null colour falls back to #f4f4f4; an unparsable one is logged and leaves the
        // background unchanged.
        try {
            rootView.findViewById<View>(R.id.c).setBackgroundColor(
                Color.parseColor(
                    config.getBackGroundColor() ?: "#f4f4f4",
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val contentView = rootView.findViewById<TextView>(R.id.i).apply {
            setOnClickListener(listener)
            text = config.content
        }

        contentView.run {

            // Measures the body height as if laid out 204 dp wide, so the content text must
            // already be set above.
            val measureHeight = TextMeasure.measureHeight(
                this,
                DisplayUtils.dpToPx(ApplicationHolder.application, 204f),
            )
            val scrollView = rootView.findViewById<ScrollView>(R.id.j)
            val frame = scrollView.layoutParams
            // Caps the height at 150 dp so longer text scrolls. For example, where 150 dp is 450
            // px, a 600 px measure becomes 450 and a 300 px measure stays 300.
            if (measureHeight >= DisplayUtils.dpToPx(ApplicationHolder.application, 150f)) {
                frame.height = DisplayUtils.dpToPx(ApplicationHolder.application, 150f)
            } else {
                frame.height = measureHeight
            }
            scrollView.layoutParams = frame
        }
    }
}
