/*
 * Wraps a lambda as a TimerTask so that run() calls it with the task as receiver, letting the
 * lambda call cancel().
 */
package app.concurrent

import java.util.TimerTask

class TimerTaskAdapter(private val action: TimerTask.() -> Unit) : TimerTask() {
    override fun run() {
        action()
    }
}
