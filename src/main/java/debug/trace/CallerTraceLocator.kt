package debug.trace

// Finds the stack frame of the code that called into the given class.
class CallerTraceLocator {

    fun callerTraceForPlayerControl(): StackTraceElement {
        // A new Exception captures the current stack, which findCaller searches by the class's
        // simple name.
        val caller = BaseObserver.findCaller(
            Exception(),
            PlayerControl::class.java.simpleName
        )
        return caller
    }

    fun callerTraceForTraceSubject(): StackTraceElement {
        val caller = BaseObserver.findCaller(
            Exception(),
            TraceSubject::class.java.simpleName
        )
        return caller
    }
}
