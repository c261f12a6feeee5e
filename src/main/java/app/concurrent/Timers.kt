/*
 * Helpers that wrap a lambda in TimerTaskAdapter and schedule it on a java.util.Timer. The
 * top-level functions build a new Timer through newTimer and return it, so the caller can cancel
 * the whole thread. The Timer extensions return the scheduled task, so the caller can cancel one
 * job. The fixedRate variants use scheduleAtFixedRate, and the others use schedule with fixed
 * delay.
 */
package app.concurrent

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import tk.ExperimentalApi

/**
 * Fixed rate counts each run from the first start. With a period of 1000, a run that is held up by
 * 2500 is followed by quick catch-up runs until the schedule is met again.
 */
@ExperimentalApi
public fun fixedRateTimer(
    name: String? = null,
    daemon: Boolean = false,
    initialDelay: Long = 0,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        scheduleAtFixedRate(TimerTaskAdapter(action), initialDelay, period)
    }
}

@ExperimentalApi
public fun fixedRateTimerAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        scheduleAtFixedRate(TimerTaskAdapter(action), startAt, period)
    }
}

/**
 * The usual Timer rules apply: a negative delay or a period of zero or less throws
 * IllegalArgumentException, and a cancelled Timer throws IllegalStateException.
 */
@ExperimentalApi
public fun Timer.scheduleTaskPeriodic(
    delay: Long,
    period: Long,
    action: TimerTask.() -> Unit
): TimerTask = TimerTaskAdapter(action).also { schedule(it, delay, period) }

@ExperimentalApi
public fun Timer.scheduleTaskOnce(
    delay: Long,
    action: TimerTask.() -> Unit
): TimerTask = TimerTaskAdapter(action).also { schedule(it, delay) }

@ExperimentalApi
public fun Timer.scheduleTaskPeriodicAt(
    time: Date,
    period: Long,
    action: TimerTask.() -> Unit
): TimerTask = TimerTaskAdapter(action).also { schedule(it, time, period) }

@ExperimentalApi
public fun Timer.scheduleTaskAt(
    time: Date,
    action: TimerTask.() -> Unit
): TimerTask = TimerTaskAdapter(action).also { schedule(it, time) }

@ExperimentalApi
public fun Timer.scheduleTaskFixedRate(
    delay: Long,
    period: Long,
    action: TimerTask.() -> Unit
): TimerTask = TimerTaskAdapter(action).also { scheduleAtFixedRate(it, delay, period) }

@ExperimentalApi
public fun Timer.scheduleTaskFixedRateAt(
    time: Date,
    period: Long,
    action: TimerTask.() -> Unit
): TimerTask = TimerTaskAdapter(action).also { scheduleAtFixedRate(it, time, period) }

/**
 * A null name leaves the thread name to Timer's own default, and daemon decides whether the thread
 * keeps the JVM alive.
 */
@PublishedApi
internal fun newTimer(name: String?, daemon: Boolean): Timer = if (name == null) Timer(daemon) else Timer(name, daemon)


/**
 * Fixed delay counts each period from the actual start of the previous run, so delays push later
 * runs back instead of being caught up.
 */
@ExperimentalApi
public fun timer(
    name: String? = null,
    daemon: Boolean = false,
    initialDelay: Long = 0,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        schedule(TimerTaskAdapter(action), initialDelay, period)
    }
}

@ExperimentalApi
public fun timerAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        schedule(TimerTaskAdapter(action), startAt, period)
    }
}

/**
 * The returned task is not scheduled anywhere yet.
 */
@ExperimentalApi
public fun createTimerTask(action: TimerTask.() -> Unit): TimerTask {
    return TimerTaskAdapter(action)
}
