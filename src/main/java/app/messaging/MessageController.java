/*
 * Runs queued tasks one at a time on a single worker thread that the constructor starts, with
 * getInstance keeping one shared instance. runForeground and runBackground wrap a task in a
 * Command and put it in a priority queue. The worker takes the highest-priority command and runs
 * it. It then tells every registered listener, plus the command's own listener, whether more
 * commands are waiting. A task's exception is logged and the loop goes on, so one failing task
 * does not stop the worker.
 */
package app.messaging;

import android.app.Application;
import android.os.Process;

import com.syvolin.log.AntsLog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageController implements Runnable {

    public static final String LOG_TAG = "AntsGalleryMessageController";

    public static MessageController instance;

    public Thread thread;
    /**
     * Shared by all Command instances, so each gets a unique, increasing enqueue number that
     * breaks priority ties.
     */
    public static AtomicInteger sequence = new AtomicInteger(0);

    /**
     * Copy-on-write, so listeners can be added or removed while the worker iterates over them.
     */
    public Set<CommandCallback> listeners = new CopyOnWriteArraySet<CommandCallback>();
    public BlockingQueue<Command> commandQueue = new PriorityBlockingQueue<>();

    /**
     * Volatile so that isRunning on another thread sees the worker's updates; true only while a
     * task executes.
     */
    public volatile boolean running;
    public Application application;

    // Foreground commands sort before background ones, then by enqueue order.
    public static class Command implements Comparable<Command> {
        public int sequence;
        public String description;
        public CommandCallback listener;
        public Runnable task;
        public boolean foreground;

        public Command() {
            this.sequence = MessageController.sequence.getAndIncrement();
        }

        @Override
        public int compareTo(Command other) {
            if (other.foreground && !this.foreground) {
                return 1;
            }
            if (!other.foreground && this.foreground) {
                return -1;
            }
            // Same priority: sequences 3 and 7 give -4, so the command enqueued earlier is taken
            // first.
            return this.sequence - other.sequence;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one controller and one worker thread;
     * later calls ignore the application argument.
     */
    public static synchronized MessageController getInstance(Application application) {
        if (instance == null) {
            instance = new MessageController(application);
        }
        return instance;
    }

    /**
     * Starts the worker at once, so commands can be enqueued as soon as the instance exists.
     */
    public MessageController(Application application) {
        this.application = application;
        thread = new Thread(this);
        thread.setName(LOG_TAG);
        thread.start();
    }

    public void addListener(CommandCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(CommandCallback listener) {
        listeners.remove(listener);
    }

    public Set<CommandCallback> getListeners() {
        return listeners;
    }

    /**
     * With no command listener the live set is returned; otherwise a copy gets the extra listener,
     * and because it is a set a listener that is already registered is notified only once.
     */
    public Set<CommandCallback> snapshotWith(final CommandCallback listener) {
        if (listener == null) {
            return listeners;
        }
        Set<CommandCallback> ret = new HashSet<CommandCallback>(listeners);
        ret.add(listener);
        return ret;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        while (true) {
            String description = null;
            try {
                // Blocks until a command is available; an interrupt here is caught below and the
                // loop waits again.
                Command command = commandQueue.take();
                if (command != null) {
                    description = command.description;
                    AntsLog.d(LOG_TAG, "Running " + (command.foreground ? "Foreground" : "Background") + " command '" + command.description + "', seq = " + command.sequence);
                    running = true;
                    command.task.run();
                    AntsLog.d(LOG_TAG, (command.foreground ? "Foreground" : "Background") + " Command '" + command.description + "' completed");
                    Set<CommandCallback> notifs = snapshotWith(command.listener);
                    for (CommandCallback listener : notifs) {
                        // Queue emptiness is checked for each listener, so later listeners may see
                        // a different value if commands arrive in the meantime.
                        listener.onCommandsPending(!commandQueue.isEmpty());
                    }
                }
            } catch (Exception e) {
                AntsLog.d(LOG_TAG, "Error running command '" + description + "'" + e);
            }
            // Reset even after a failure, so isRunning does not stay true after an exception.
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void runForeground(String description, CommandCallback listener,
                              Runnable task) {
        enqueue(commandQueue, description, listener, task, true);
    }

    public void runBackground(String description, CommandCallback listener,
                              Runnable task) {
        enqueue(commandQueue, description, listener, task, false);
    }

    // Tries up to 10 times to queue the command, waiting 200 ms after each interruption.
    public final void enqueue(BlockingQueue<Command> queue, String description,
                         CommandCallback listener, Runnable task, boolean foreground) {
        int retryCount = 10;
        Throwable causeToThrow = null;
        // Each attempt builds a new Command, so a retried enqueue uses up a new sequence number.
        while (retryCount-- > 0) {
            Command command = null;
            try {
                command = new Command();
                command.description = description;
                command.listener = listener;
                command.task = task;
                command.foreground = foreground;
                queue.put(command);
                return;
            } catch (InterruptedException e) {
                causeToThrow = e;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Retry
            }
        }
        // Reached only when every attempt was interrupted; the last interruption is wrapped in an
        // Error.
        throw new Error(causeToThrow);
    }
}
