/*
 * Base loop for per-socket worker threads: run waits until the socket is connected, calls setup
 * once, then calls processOnce until stopRunning clears the flag. An IOException is reported to
 * the session as onSessionClosed, while an interrupt ends the loop quietly. In every case release
 * closes the socket afterwards. Subclasses supply setup and processOnce and extend release to
 * close their own streams.
 */
package app.discovery;

import android.util.Log;

import com.dorvania.yicamera.activity.n10.core.SocketSession;

import java.io.IOException;

public abstract class SocketWorkerThread extends Thread{

    public SocketSession session;

    public boolean running;

    public SocketWorkerThread(SocketSession session){
        this.session = session;
    }

    public void release() throws IOException {
        Log.d(getClass().getSimpleName() , "release");
        if (session != null && session.getConnection() != null){
            session.getConnection().socket.close();
            session = null;
        }
    }

    /**
     * The interrupt wakes a thread waiting in Thread.sleep, so the loop ends at once instead of
     * after its next pass.
     */
    public void stopRunning(){
        running = false;
        interrupt();
    }

    /** The name SocketSession stops its workers by. */
    public void shutdown(){
        stopRunning();
    }

    @Override
    public void run() {
        super.run();

        try {
            if (session == null || session.getConnection() == null)
                return;

            running = true;

            // Polls in 100 ms steps until the socket reports it is connected.
            while (!session.getConnection().socket.isConnected()){
                Thread.sleep(100);
            }

            setup();
            while (running){
                processOnce();
            }
        } catch (IOException e){
            e.printStackTrace();
            session.onSessionClosed(session, e);
        } catch (InterruptedException e){
            e.printStackTrace();
        }
        finally {
            try {
                release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void setup() throws IOException, InterruptedException;

    public abstract void processOnce() throws InterruptedException, IOException;
}
