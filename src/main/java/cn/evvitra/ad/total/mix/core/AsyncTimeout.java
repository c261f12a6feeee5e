/*
 * Keeps a process-wide queue of pending timeouts: a singly linked list behind a sentinel head,
 * which enter() creates on first use while also starting a TaskWorkerThread. enter() turns the
 * timeout and deadline into an absolute timeoutAt and inserts the node in deadline order.
 * takeNext() must hold the AsyncTimeout.class monitor; it waits for the earliest node or unlinks
 * it. exit() signals a timeout when exitQueue() no longer finds the node.
 */
package cn.evvitra.ad.total.mix.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout
{
	public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);

	public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

	public static AsyncTimeout head;
	public boolean inQueue;
	public AsyncTimeout next;
	public long timeoutAt;


	public static AsyncTimeout takeNext() throws InterruptedException {
		AsyncTimeout node = head.next;


        long startNanos = System.nanoTime();
		if (node == null) {

			AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);

			// Returns the sentinel only if the queue is still empty after a full idle period;
			// otherwise it returns null so the caller loops and checks again.
			return head.next == null && (System.nanoTime() - startNanos) >= IDLE_TIMEOUT_NANOS  ? head : null;
		}

		long waitNanos = node.timeoutAt - startNanos;


		if (waitNanos > 0) {

			// Splits the wait into the two arguments of wait(long, int), e.g. 2,500,000 ns becomes
			// 2 ms plus 500,000 ns; returning null afterwards makes the caller re-check the head.
			long waitMillis = waitNanos / 1000000L;
			waitNanos -= waitMillis * 1000000L;
			AsyncTimeout.class.wait(waitMillis, (int)waitNanos);
			return null;
		}

		head.next = node.next;
		node.next = null;
		return node;
	}

	public IOException newTimeoutException(IOException cause) {
		InterruptedIOException e = new InterruptedIOException(MetricNames.decode(""));
		if (cause != null) {
			e.initCause(cause);
		}
		return e;
	}

	public void timedOut() {}

	public final void enter() {
		if (this.inQueue) {
			throw new IllegalStateException(StateMessages.decode(""));
		}

		long timeoutNanos = this.timeoutNanos;
		boolean hasDeadline = this.hasDeadline;

		if (timeoutNanos == 0L && !hasDeadline) {
			return;
		}

		this.inQueue = true;
		synchronized (AsyncTimeout.class) {
			if (head == null) {
				head = new AsyncTimeout();
				new TaskWorkerThread().start();
			}

			long now = System.nanoTime();
			if ((timeoutNanos != 0L) && (hasDeadline)) {

				// Uses whichever expires first, e.g. a 5 s timeout with a deadline 3 s away gives
				// 3 s.
				timeoutNanos = Math.min(timeoutNanos, deadlineNanoTime() - now);
			} else if (timeoutNanos != 0L) {
				timeoutNanos = timeoutNanos;
			} else if (hasDeadline) {
				timeoutNanos = deadlineNanoTime() - now;
			} else {
				throw new AssertionError();
			}


			this.timeoutAt = (now + timeoutNanos);


			// Insert into the queue, which is kept sorted by time left until the timeout.
			long remainingNanos = this.timeoutAt - now;
			AsyncTimeout prev = head;
			// Compares the time each node has left from now rather than raw nanoTime values; using
			// >= places a new node after any others with an equal deadline.
			while ((prev.next != null) && (remainingNanos >= prev.next.timeoutAt - now)) {
				prev = prev.next;
			}


			this.next = prev.next;
			prev.next = this;


			if (prev == head) {
				AsyncTimeout.class.notify();
			}
		}
	}

	public final boolean exitQueue() {
		if (!this.inQueue) {
			return false;
		}
		this.inQueue = false;
		synchronized (AsyncTimeout.class) {
			for (AsyncTimeout prev = head; prev != null; prev = prev.next) {
				if (prev.next == this) {
					prev.next = this.next;
					this.next = null;
					return false;
				}
			}
			// Not found means takeNext() already unlinked it because its deadline had passed, so
			// this node timed out.
			return true;
		}
	}

    public final void exit(boolean throwOnTimeout) {
		try {
			if ((exitQueue()) && (throwOnTimeout)) {
				throw newTimeoutException(null);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
