/*
 * Hands the binder from a service connection to a waiting thread through a one-slot queue.
 * takeBinder may be called once per instance; it blocks until onServiceConnected has put a binder.
 */
package cn.evvitra.ad.total.mix.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 服务连接
 */
public final class ServiceConnection2 implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    public boolean bound = false;

    public final IBinder takeBinder() throws InterruptedException {
        // bound is set before waiting, so a second call throws even if the first was interrupted.
        if (bound) throw new IllegalStateException();
        bound = true;
        return binderQueue.take();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // With the slot already full, a second connection blocks here until the binder is
            // taken.
            binderQueue.put(service);
        } catch (InterruptedException e) {
            // 中断时放弃本次连接结果
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
