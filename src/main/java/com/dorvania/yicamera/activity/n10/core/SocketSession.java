/*
 * Ties one socket to a queue of outgoing messages and to reader, writer and heartbeat worker
 * threads, and moves session events onto the main thread. Callers enqueue through send, and take
 * blocks until a queued message is available; prepare builds the three threads and starts the
 * writer and reader. Each SessionListener method wraps its event in a Message for a main-looper
 * Handler, whose handleMessage passes it to the ConnectListener, so those events reach the
 * listener on the main thread. A close event also runs release, which stops the threads, drops
 * queued messages and detaches the listener.
 */
package com.dorvania.yicamera.activity.n10.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.discovery.HeartbeatThread;
import app.discovery.MessageQueue;
import app.discovery.ReadThread;
import app.discovery.SessionListener;
import app.discovery.SocketConnection;
import app.discovery.ConnectListener;
import app.discovery.WriteThread;

public class SocketSession implements MessageQueue, SessionListener, Handler.Callback {

    public static final String TAG = "SocketSession";
    public static final int MSG_SESSION_OPENED = 0;
    public static final int MSG_SESSION_CLOSED = 1;
    public static final int MSG_DATA_SENT = 2;
    public static final int MSG_DATA_RECEIVED = 3;

    /**
     * Unbounded, so adding never blocks; anything still waiting here when release runs is
     * discarded.
     */
    public final LinkedBlockingQueue<SocketMessage> messageQueue;
    public final ReentrantLock lock;
    public final Condition queueCondition;
    public final SocketConnection connection;
    public ConnectListener sessionCallback;
    public WriteThread writer;
    public ReadThread reader;
    public HeartbeatThread keepAlive;
    // Session events from the worker threads are forwarded to the main thread
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public SocketSession(Socket socket) {
        this.connection = new SocketConnection(socket);
        messageQueue = new LinkedBlockingQueue<>();
        lock = new ReentrantLock();
        queueCondition = lock.newCondition();
    }

    @Override
    public void send(SocketMessage message) {
        // add on an unbounded LinkedBlockingQueue returns at once, so any thread can call this
        // without waiting.
        messageQueue.add(message);
    }

    @Override
    public SocketMessage take() throws InterruptedException {
        // Blocks the calling thread until a message is queued, or throws if that thread is
        // interrupted while waiting.
        return messageQueue.take();
    }

    public SocketConnection getConnection() {
        return connection;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false only for an unrecognised what code, so the Handler treats such messages as
        // unhandled.
        boolean succeed = true;
        switch (msg.what) {
            case MSG_SESSION_OPENED:
                if (sessionCallback != null) sessionCallback.onSessionOpened(this);
                break;
            case MSG_SESSION_CLOSED:
                if (sessionCallback != null) sessionCallback.onSessionClosed(this, (Exception) msg.obj);
                // Runs after the callback so the listener still receives the close event before
                // release clears it; events handled later find no listener and are dropped.
                release();
                break;
            case MSG_DATA_SENT:
                if (sessionCallback != null) sessionCallback.onDataSent(this, (SocketMessage) msg.obj);
                break;
            case MSG_DATA_RECEIVED:
                if (sessionCallback != null) sessionCallback.onDataReceived(this, (byte[]) msg.obj);
                break;
            default:
                succeed = false;
                break;
        }
        return succeed;
    }

    @Override
    public void onDataReceived(SocketSession session, byte[] message) {
        // Posts instead of calling the listener directly, so this can be invoked from a worker
        // thread while the listener still runs on the main thread.
        Message.obtain(handler, MSG_DATA_RECEIVED, message).sendToTarget();
    }

    @Override
    public void onDataSent(SocketSession session, SocketMessage message) {
        Message.obtain(handler, MSG_DATA_SENT, message).sendToTarget();
    }

    @Override
    public void onSessionClosed(SocketSession session, Exception exception) {
        Message.obtain(handler, MSG_SESSION_CLOSED, exception).sendToTarget();
    }

    @Override
    public void onSessionOpened(SocketSession session) {
        Message.obtain(handler, MSG_SESSION_OPENED).sendToTarget();
    }

    @Override
    public void prepare() {
        writer = new WriteThread(this);
        reader = new ReadThread(this);
        keepAlive = new HeartbeatThread(this);
        writer.start();
        reader.start();
    }

    @Override
    public void release() {
        Log.d(TAG, "socket session release...");
        // Each thread reference is nulled after it is stopped, so a repeated release skips the
        // ones already handled.
        if (writer != null) {
            writer.stopRunning();
            writer = null;
        }

        if (reader != null) {
            reader.stopRunning();
            reader = null;
        }

        if (keepAlive != null) {
            keepAlive.stopRunning();
            keepAlive = null;
        }

        if (messageQueue != null) messageQueue.clear();

        removeSessionCallback();
    }

    public void removeSessionCallback() {
        sessionCallback = null;
    }

    /**
     * Must be set before a posted event is handled on the main thread; events handled while this
     * is null are silently dropped.
     */
    public void setSessionCallback(ConnectListener sessionCallback) {
        this.sessionCallback = sessionCallback;
    }
}
