package app.rx

import android.content.Context

//封装统一上报， fire base braze report base
interface EventReporter {
    fun create(context: Context?): ReportBuilder

    /**
     * setName, with, setContent and the setSend flags return the builder for chaining. attach and
     * setDuration return Unit and end a chain.
     */
    interface ReportBuilder {

        fun attach(context: Context?)
        fun setName(name: String): ReportBuilder
        fun setDuration(duration: Long)
        fun with(key: String, value: String): ReportBuilder

        fun setSendYi(sendYi: Boolean): ReportBuilder

        fun setSendBraze(sendBraze: Boolean): ReportBuilder

        fun setSendFirebase(sendFirebase: Boolean): ReportBuilder


        /**
         * Call this last, once the name and flags are set.
         */
        fun send()
        fun setContent(content: String): ReportBuilder

        /** With true, the event also carries the signed-in user's id. */
        fun withUserInfo(withUserInfo: Boolean): ReportBuilder

        /** With true, the event is sent only the first time its name is reported on this phone. */
        fun setOnlyFirst(onlyFirst: Boolean): ReportBuilder

        /** The names some callers use for setName and send. */
        fun event(name: String): ReportBuilder = setName(name)
        fun setEvent(name: String): ReportBuilder = setName(name)
        fun setEventName(name: String): ReportBuilder = setName(name)
        fun name(name: String): ReportBuilder = setName(name)
        fun report() = send()
        fun submit() = send()

        /**
         * Asked by callers that want the event handed on at once: send() already does so for
         * every event, so the builder is returned as it is.
         */
        fun immediately(immediate: Boolean): ReportBuilder = this
        fun immediate(immediate: Boolean): ReportBuilder = immediately(immediate)
        fun setUploadNow(uploadNow: Boolean): ReportBuilder = immediately(uploadNow)

        /** Marks a purchase-funnel (conversion) event: it goes to Firebase, as setSendFirebase. */
        fun setConversion(conversion: Boolean): ReportBuilder = setSendFirebase(conversion)

        /** The flag some callers set: whether the event also goes to the Yi upload (setSendYi). */
        fun flag(sendYi: Boolean): ReportBuilder = setSendYi(sendYi)
        fun setFlag(sendYi: Boolean): ReportBuilder = setSendYi(sendYi)

        /** Ends the chain like setDuration: sends the event as a timed one. */
        fun duration(duration: Long) = setDuration(duration)
    }
}
