/*
 * Worker that takes messages from the session one at a time and writes them to the socket: text
 * content through a buffered character writer, then raw data bytes through a data stream, flushing
 * after each. It then notifies the session with onDataSent. Both writers wrap the same socket
 * output stream.
 */
package app.discovery;

import android.util.Log;

import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class WriteThread extends SocketWorkerThread{

    public BufferedWriter writer;
    public DataOutputStream outputStream;

    public static final String tag = "WriteThread";

    public WriteThread(SocketSession session){
        super(session);
    }

    @Override
    public void setup() throws IOException {
        writer = new BufferedWriter(new OutputStreamWriter(session.getConnection().socket.getOutputStream()));
        outputStream = new DataOutputStream(session.getConnection().socket.getOutputStream());
    }

    /**
     * super.release closes the socket before these wrappers are closed and cleared.
     */
    @Override
    public void release() throws IOException {
        super.release();

        if (writer != null){
            writer.close();
            writer = null;
        }

        if (outputStream != null){
            outputStream.close();
            outputStream = null;
        }
    }

    @Override
    public void processOnce() throws InterruptedException, IOException{
        Log.d(tag, "Try to acquire message " + " ");
        SocketMessage message = session.take();

        Log.d(tag, "Message acquired ");
        // A message can carry text, bytes or both; the text is flushed first so it reaches the
        // stream ahead of the bytes.
        if (message.content != null){
            writer.write(message.content);
            writer.flush();
        }

        if (message.data != null){
            outputStream.write(message.data);
            outputStream.flush();
        }

        session.onDataSent(session, message);
    }
}
