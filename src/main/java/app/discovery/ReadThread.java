/*
 * Worker that polls the socket's input stream and hands each chunk of bytes to the session's
 * onDataReceived. It sleeps 100 ms whenever nothing is buffered, so the loop does not sit in a
 * blocking read and sees stopRunning between polls.
 */
package app.discovery;

import android.util.Log;

import com.dorvania.yicamera.activity.n10.core.SocketSession;

import java.io.IOException;
import java.io.InputStream;

public class ReadThread extends SocketWorkerThread{
    public static final String tag = "ReadThread";

    public InputStream inputStream;

    public ReadThread(SocketSession session) {
        super(session);
    }

    @Override
    public void setup() throws IOException {
        inputStream = session.getConnection().socket.getInputStream();
    }

    @Override
    public void release() throws IOException {
        super.release();

        if (inputStream != null){
            inputStream.close();
            inputStream = null;
        }
    }

    @Override
    public void processOnce() throws IOException, InterruptedException{
        if (inputStream.available() == 0){
            Thread.sleep(100);
            return;
        }

        // The array is sized to what available() reports at this moment; for example, 37 buffered
        // bytes give a 37-byte array filled by one read call.
        byte[] bytes = new byte[inputStream.available()];
        int byteCount = inputStream.read(bytes);

        Log.d("ReadThread", " read byte count: " + byteCount);

        // A count of -1 means the stream has ended, so nothing is passed on.
        if (byteCount == -1) return;

        session.onDataReceived(session, bytes);
    }
}
