/*
 * Runs one peer-to-peer camera session over XP2P. It registers a callback that turns connection
 * events and device JSON messages into listener calls, queues control commands for a sender
 * thread, and captures, encodes and streams microphone audio. Commands pass through ioCtrlQueue to
 * IoCtrlThread, which frames them with TNP headers, posts them synchronously and routes replies to
 * handleIoCtrlData or the register listener. Audio flows from one of four recorder threads into
 * audioQueue, guarded by audioLock, and SendAudioThread wraps each frame in headers and sends it
 * with XP2P.dataSend. The volatile flags connected and sendEnabled are shared across these
 * threads: senders idle until sendEnabled is set, recorder loops end once it is cleared, and
 * errors go out through sendErrorState, which drops repeats of one state within 500 ms.
 */
package camera.txsession;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.audio.echo.AecAudioEngine;

import com.audio.AudioRecordUtil;
import com.audio.handle.AudioProcOut;
import com.encoder.util.EncG726;
import com.sinaapp.bashell.VoAACEncoder;
import com.tencent.xnet.XP2P;
import com.tencent.xnet.XP2PCallback;
import com.tnp.model.TNPFrameHead;
import com.tnp.model.TNPHead;
import com.tnp.model.TNPIOCtrlHead;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AudioUtil;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.IRegisterCameraListener;
import com.syvolin.camera.sdk.P2PMessage;
import com.syvolin.camera.util.AntsUtil;
import com.syvolin.camera.util.Base64;
import com.syvolin.log.AntsLog;
import com.syvolin.p2pservertest.audio.ByteRingBuffer;
import com.syvolin.p2pservertest.audio.MobileAEC;
import com.syvolin.p2pservertest.audio.MobileAGC;
import com.syvolin.p2pservertest.audio.MobileNS;
import com.syvolin.p2pservertest.audio.MobileVAD;
import com.zenvinor.TxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class TxCameraSession {
    public static final String TAG = "TxCamera";
    /**
     * Timeout value passed to every XP2P.postCommandRequestSync call in this class, both for the
     * device state query and for each queued command.
     */
    public int timeoutMs = 10000000;
    /**
     * Query string posted by queryDeviceState; the reply is parsed as a JSON array whose first
     * object carries a status field.
     */
    public String deviceStateCommand = "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=standard";
    public String xp2pInfo;
    public String connectType;
    public AntsCameraListener cameraListener;
    /**
     * Set true by the connected event and cleared by disconnect and by close or disconnect events;
     * connect() and disconnectSync read it from other threads, hence volatile.
     */
    public volatile boolean connected;
    /**
     * Gate for every worker loop: IoCtrlThread and SendAudioThread idle until it is true, and each
     * recorder thread's loop ends once it turns false. Set by enableSend, cleared by disableSend,
     * disconnect and the close or disconnect events.
     */
    public volatile boolean sendEnabled;
    /**
     * Elapsed-realtime stamp of the last timeout event; a close or disconnect event arriving under
     * 50 ms later is treated as the end of that stream and not reported a second time.
     */
    public long lastEventTime;
    /**
     * Engine read by AudioProcessThread; that thread does not start when this is null, and sleeps
     * in 10 ms rounds if it becomes null while running.
     */
    public AecAudioEngine audioProcess;

    /**
     * Passed to every TNP header and frame-head constructor and to the parsers in
     * handleIoCtrlData, so changing it changes how every command and audio frame is built and
     * read.
     */
    public boolean useEncryption = true;

    // 发送IOCTRL命令的队列
    public Queue<P2PMessage> ioCtrlQueue = new LinkedBlockingQueue<>();
    // 发送信令的线程
    public IoCtrlThread ioCtrlThread;
    /**
     * Holds the thread most recently stopped by disconnect, keeping a reference after ioCtrlThread
     * is cleared.
     */
    public IoCtrlThread previousIoCtrlThread;
    public boolean running2 = true;
    public boolean pendingStop = false;

    // 协议版本
    public byte protocolVersion = 2;

    /**
     * Header parsed from the most recent reply in handleIoCtrlData; overwritten on each reply.
     */
    public TNPIOCtrlHead lastCtrlHead;

    /**
     * Receives IO control payloads, error states and speaking status; it may be null, and every
     * use in this class checks for that first.
     */
    public IRegisterCameraListener registerListener;

    /**
     * Last reported error state and its wall-clock time, used by sendErrorState to drop repeats;
     * -1 means nothing has been reported yet.
     */
    public int lastErrorState = -1;
    public long lastErrorTime = -1;

    /**
     * Monitor for audioQueue: producers add and call notifyAll under it, and SendAudioThread polls
     * or waits under it, so a frame added just before the sender waits is not missed.
     */
    public Object audioLock = new Object();
    public Queue<AudioFrame> audioQueue = new LinkedBlockingQueue<>();
    public SendAudioThread audioSendThread;
    /**
     * Event codes compared against the event argument of xp2pEventNotify.
     */
    public final int eventOpening = 1000;
    public final int eventOpened = 1001;
    public final int eventConnectStep = 1002;
    public final int eventDisconnected = 1003;
    public final int eventConnected = 1004;
    public final int eventClosed = 1005;
    public final int eventTimeout = 1008;
    public AudioThreadBase audioRecordThread;
    public final int defaultSampleRate = 8000;
    public final int alternateSampleRate = 8001;
    public String uid;
    public String productId;
    public String deviceName;
    /**
     * Created for uid with 16000 in the constructor and again in updateXp2pInfo; started by
     * startSession and stopped by stopSession.
     */
    public AudioRecordUtil audioRecordUtil;
    /**
     * Callback registered with TxUtils under uid. xp2pEventNotify acts only when the event id
     * equals uid, while onDeviceMsgArrived parses messages whatever their id.
     */
    public XP2PCallback xp2pCallback = new XP2PCallback() {
        @Override
        public void avDataCloseHandle(String id, String errorInfo, int errorCode) {
            AntsLog.d(TAG, "avDataCloseHandle id = " + id + " errorCode = " + errorCode + " message = " + errorInfo);
            if (uid.equals(id)) {
            }
        }

        @Override
        public void avDataRecvHandle(String id, byte[] data, int len) {
            AntsLog.d(TAG, "avDataRecvHandle id = " + id + " length = " + len);
            if (uid.equals(id)) {
            }
        }

        @Override
        public void commandRequest(String id, String cmd) {
            AntsLog.d(TAG, "receive command id = " + id + " message = " + cmd);
        }

        // Maps a device JSON message with an event field to a numeric type for cameraListener:
        // ptz_limit 2001, camera_cover 2002, sd_time 2003 with a long info, watch_people 2004 and
        // timelapse_sec 2005 with an int info. Unknown events are dropped; a missing field or bad
        // JSON throws inside the try and is only printed. The empty string is returned in every
        // case.
        @Override
        public String onDeviceMsgArrived(String id, byte[] data, int len) {
            // Bytes are decoded with the platform default charset.
            String json = new String(data);
            AntsLog.d(TAG, "onDeviceMsgArrived " + json);
            try {
                JSONObject object = new JSONObject(json);
                String msg = object.getString("event");
                int messageType = -1;
                Number info = null;
                if ("ptz_limit".equals(msg)) {
                    messageType = 2001;
                } else if ("camera_cover".equals(msg)) {
                    messageType = 2002;
                } else if ("sd_time".equals(msg)) {
                    messageType = 2003;
                    info = object.getLong("info");
                } else if ("watch_people".equals(msg)) {
                    messageType = 2004;
                    info = object.getInt("info");
                } else if ("timelapse_sec".equals(msg)) {
                    messageType = 2005;
                    info = object.getInt("info");
                }
                // Nothing is sent when the event is unknown or no listener is set; info stays null
                // for ptz_limit and camera_cover.
                if (messageType != -1 && cameraListener != null) {
                    cameraListener.receiveDeviceInfo(messageType, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        // Tracks connection state from XP2P events for this uid. Opening, opened and connect-step
        // events are ignored; close and disconnect clear both flags; timeout reports -3052;
        // connected sets the flag, notifies cameraListener and starts the command thread.
        @Override
        public void xp2pEventNotify(String id, String msg, int event) {
            AntsLog.d(TAG, "event notify id = " + id + " event = " + event + " message = " + msg);
            if (uid.equals(id)) {
                switch (event) {
                    case eventOpening :
                        break;
                    case eventOpened :
                        break;
                    case eventClosed:
                    case eventDisconnected:
                        // 断开连接
                        AntsLog.d(TAG, "disconnected notify");
                        connected = false;
                        sendEnabled = false;
                        // Example: a timeout at elapsed 5000 ms sets lastEventTime; a close at
                        // 5030 gives 30 < 50, so -3003 is skipped because -3052 was just sent. A
                        // close at 5100 is reported.
                        if (SystemClock.elapsedRealtime() - lastEventTime < 50) {
                            AntsLog.d(TAG, "process end stream, ignore");
                            break;
                        }
                        sendErrorState("tnp_PPPP_Manual", -3003);
                        break;
                    case eventTimeout:
                        // Recorded before reporting so a close or disconnect right after it can be
                        // recognised as part of the same failure.
                        lastEventTime = SystemClock.elapsedRealtime();
                        sendErrorState("tnp_PPPP_Manual", -3052);
                        break;
                    case eventConnectStep:
                        break;
                    case eventConnected:
                        // 连接完成
                        connected = true;
                        AntsLog.d(TAG, "connected notify");
                        // Success is signalled and the command thread started only when a listener
                        // is set; connected stays true either way.
                        if (connected && cameraListener != null) {
                            AntsLog.d(TAG, "notify TxCamera receiveConnectedSuccess");
                            cameraListener.receiveConnectSuccess();
                            startIoCtrlThread();
                        }
                        break;
                }
            }
        }

        @Override
        public void fail(String id, int errCode) {
        }
    };

    /**
     * uid is the key for every XP2P call and for the callback registration. Example: productId P1
     * and deviceName D1 give uid P1/D1; with connectType ap the uid is just P1 and deviceName is
     * replaced by productId.
     */
    public TxCameraSession(String productId, String deviceName, String xp2pInfo, String connectType) {
        if ("ap".equals(connectType)) {
            uid = productId;
            this.productId = productId;
            this.deviceName = productId;
        } else {
            uid = productId + "/" + deviceName;
            this.productId = productId;
            this.deviceName = deviceName;
        }
        AntsLog.d(TAG, "uid =  " + uid + " productId = " + productId + " deviceName = " + deviceName);
        this.xp2pInfo = xp2pInfo;
        this.connectType = connectType;
        // With an empty productId no callback is registered and audioRecordUtil stays null, so
        // startSession and stopSession need a non-empty productId.
        if (!TextUtils.isEmpty(productId)) {
            TxUtils.getInstance().registerCallback(uid, xp2pCallback);
            audioRecordUtil = new AudioRecordUtil(uid, 16000);
        }
    }
    /**
     * Returns a cold Observable: each subscription posts deviceStateCommand once on the io
     * scheduler and emits one status on the main thread. The status defaults to 1 when the reply
     * is empty or cannot be parsed, so only a reply whose first array element has status 0 yields
     * 0.
     */
    public Observable<Integer> queryDeviceState() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                int status = 1;
                // Synchronous call, which is why the work is moved onto the io scheduler instead
                // of the subscriber's thread.
                String channelInfo = XP2P.postCommandRequestSync(uid, deviceStateCommand.getBytes(), deviceStateCommand.getBytes().length, timeoutMs);
                AntsLog.d(TAG, "get device state result = " + channelInfo);
                try {
                    if (!TextUtils.isEmpty(channelInfo)) {
                        JSONArray arrays = new JSONArray(channelInfo);
                        // Only the first element of the reply array is read, and optInt keeps the
                        // default 1 when status is absent or not a number.
                        JSONObject object = arrays.getJSONObject(0);
                        status = object.optInt("status", 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AntsLog.d(TAG, "get device state data = " + status);
                emitter.onNext(status);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Integer, Integer>() {
            // Only logs, a non-zero status as an error and zero as a real connection; the value is
            // passed through unchanged.
            @Override
            public Integer apply(@NonNull Integer integer) throws Exception {
                if (integer != 0) {
                    AntsLog.e(TAG, "get device info error " + integer);
                } else {
                    AntsLog.e(TAG, "really connect ");
                }
                return integer;
            }
        });
    }

    // 发送 ioctrl 命令的线程
    public class IoCtrlThread extends Thread {
        /**
         * Set by run and also by startIoCtrlThread before start, so isRunning is true before run
         * begins; stopThread clears it to end the loop.
         */
        public volatile boolean running = false;
        public volatile boolean stopped;
        /**
         * -1 until sendEnabled is first seen true, then 0; stopThread resets it so an in-flight
         * sendMessage drops its message and clears the queue.
         */
        public volatile int sessionId = -1;

        /**
         * Prefix for Base64-framed commands; the encoded TNP frame follows cmd=.
         */
        public static final String USER_DEFINE_PREFIX = "action=user_define&channel=0&cmd=";

        public boolean ready = false;

        /**
         * Sequence number written into each command header; it is pre-incremented, so the first
         * command gets 1, and as a short it wraps from 32767 to -32768.
         */
        public short commandNumber = 0;

        public boolean isRunning() {
            return running;
        }

        // 停止线程
        public void stopThread() {
            // The interrupt wakes run from its sleep; the swallowed InterruptedException lets the
            // loop recheck running and exit.
            running = false;
            interrupt();
            sessionId = -1;
        }

        /**
         * Polls ioCtrlQueue until stopped: while sessionId is negative it sleeps 100 ms per round
         * waiting for sendEnabled, then sends one queued message per round or sleeps 50 ms when
         * the queue is empty or sending is disabled. Messages go out in queue order, one
         * synchronous post at a time.
         */
        @Override
        public void run() {
            AntsLog.d(TAG, "ThreadSendIOCtrl start");
            stopped = false;
            running = true;
            while (running) {
                // sessionId is -1 when the thread starts and after stopThread.
                if (sessionId < 0) {
                    if (sendEnabled) {
                        sessionId = 0;
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                }
                // sendEnabled is rechecked each round, so disabling it pauses sending and keeps
                // queued messages for later.
                if (!ioCtrlQueue.isEmpty() && sessionId >= 0 &&  sendEnabled) {
                    // 接收到发送命令，发送相应的命令
                    sendMessage(ioCtrlQueue.poll());
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }

                }
            }
            AntsLog.d(TAG, "ThreadSendIOCtrl stop");
            // stopped turns true only after the loop has ended, separating a stop request from a
            // finished thread.
            running = false;
            stopped = true;
        }

        /**
         * Builds a TNP command frame: a 40-byte IO control header, exHeaderSize bytes left zero,
         * then the body, Base64-encoded after USER_DEFINE_PREFIX. The buffer length comes from
         * protocolHead.dataSize, built from 40 + exHeaderSize + body length. Example: an 8-byte
         * body with exHeaderSize 0 puts the header in bytes 0..39 and the body in 40..47. How the
         * reply is used depends on the message flags in the branches below.
         */
        public final void sendMessage(P2PMessage message) {
            if (message == null || message.data == null) {
                return ;
            }
            TNPIOCtrlHead head = new TNPIOCtrlHead((short) message.reqId, ++commandNumber,
                    (short) (message.data.length), "", "", -1, useEncryption);
            TNPHead protocolHead = new TNPHead(protocolVersion, (byte) 3,
                    head.exHeaderSize + 40 + message.data.length, useEncryption);
            int size = protocolHead.dataSize;
            byte[] data = new byte[size];
            System.arraycopy(head.toByteArray(), 0, data, 0, 40);
            System.arraycopy(message.data, 0, data, 40 + head.exHeaderSize, message.data.length);
            String wresult = null;
            String content = USER_DEFINE_PREFIX  + new String(Base64.encode(data));
            AntsLog.d(TAG, "send value = " + AntsUtil.getHex(data, size));
            // A negative sessionId here means stopThread ran during this round; the rest of the
            // queue is dropped along with this message.
            if (sessionId < 0) {
                AntsLog.e(TAG, "session id invalid, skip send IO command " + sessionId);
                ioCtrlQueue.clear();
                return ;
            }
            AntsLog.d(TAG, "send content = " + content);
            // useCmd messages, from queueIoCommand, post the raw command text instead of the
            // framed content, and a non-empty text reply is handed to registerListener under
            // resId.
            if (message.useCmd) {
                wresult = XP2P.postCommandRequestSync(uid, message.data, message.data.length, timeoutMs);
                AntsLog.d(TAG, "0x" + Integer.toHexString(message.resId) + " sync result = " + wresult);
                if (!TextUtils.isEmpty(wresult) && registerListener != null) {
                    registerListener.receiveIOCtrlData(message.resId, wresult.getBytes());
                }
            } else if (!message.needWaitResponse) {
                wresult = XP2P.postCommandRequestSync(uid, content.getBytes(), content.getBytes().length, timeoutMs);
                AntsLog.d(TAG, "0x" + Integer.toHexString(message.resId) + "async result = " + wresult);
            } else {
                // Otherwise the reply is Base64-decoded and parsed as a TNP IO control frame;
                // decode or parse failures are printed and the reply dropped.
                wresult = XP2P.postCommandRequestSync(uid, content.getBytes(), content.getBytes().length, timeoutMs);
                AntsLog.d(TAG, "0x" + Integer.toHexString(message.resId) + " sync result = " + wresult);
                if (!TextUtils.isEmpty(wresult)) {
                    byte[] bytes = null;
                    try {
                        bytes = Base64.decode(wresult);
                        handleIoCtrlData(bytes,  bytes.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty reply is only logged; the message is not queued again.
            if (TextUtils.isEmpty(wresult)) {
                AntsLog.e(TAG, "*************************** response is null **********************************");
            }

            AntsLog.d(TAG, "PPPP_Write IOCTRL, ret:, cmdNum:" + head.commandNumber + ", extSize:" + head.exHeaderSize +
                    ", send(" + sessionId + ", 0x" + Integer.toHexString(message.reqId) + ", "
                    + (message.useCmd ? new String(message.data) : AntsUtil.getHex(message.data, message.data.length)) + ")");
        }
    }

    /**
     * Drains audioQueue and sends each frame over XP2P; the recorder threads are the producers.
     */
    public class SendAudioThread extends Thread {

       public volatile boolean running = false;
       public volatile int sessionId = -1;
       /**
        * True once run has left its loop.
        */
       public volatile boolean finished = false;

        public boolean isRunning() {
            return running;
        }

        /**
         * Stops the sender: clears running and sessionId, interrupts it and, under audioLock,
         * calls notifyAll so a run blocked in audioLock.wait wakes, sees running false and exits.
         */
        public void wakeSender() {
            running = false;
            interrupt();
            sessionId = -1;
            synchronized (audioLock) {
                try {
                    AntsLog.e(TAG, " start notify send audio");
                    audioLock.notifyAll();
                    AntsLog.e(TAG, " finish notify send audio");

                } catch (Exception e) {
                    AntsLog.e(TAG, "notify send audio failed " + e.toString());
                }
            }
        }

        /**
         * Loops while running: waits in 100 ms sleeps until sendEnabled, then sends one queued
         * frame per round or waits on audioLock when the queue is empty. Recorder threads call
         * notifyAll after each add, which ends the wait.
         */
        @Override
        public void run() {
            AntsLog.d(TAG, "ThreadSendAudio start");
            running = true;
            finished = false;
            while (running) {
                if (sessionId < 0) {
                    if (sendEnabled) {
                        sessionId = 0;
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                }
                if (audioQueue.size() > 0) {
                    AudioFrame mediaData = null;
                    // Polled under audioLock to stay ordered with the wait and notify below; null
                    // can follow a clear from startSession.
                    synchronized (audioLock) {
                        mediaData = audioQueue.poll();
                    }
                    if (mediaData == null) {
                        continue;
                    }
                    // Wire layout: an 8-byte TNP header whose size covers the 24-byte frame head
                    // plus payload, then the 24-byte frame head, then the payload. Example: a
                    // 200-byte AAC frame gives a 232-byte buffer with the payload at offset 32.
                    TNPHead hdr = new TNPHead(protocolVersion, (byte) 2,
                            mediaData.payloadSize + 24, useEncryption);
                    TNPFrameHead fhd = mediaData.head;
                    int frameLength = mediaData.payloadSize + 32;
                    byte[] tmpBuf = new byte[frameLength];
                    // With the default protocolVersion 2 the payload goes through
                    // AntsUtil.encryptAudioFrame before it is copied.
                    if (protocolVersion >= 2) {
                        AntsUtil.encryptAudioFrame(mediaData.payload, null);
                    }
                    System.arraycopy(hdr.toByteArray(), 0, tmpBuf, 0, 8);
                    System.arraycopy(fhd.toByteArray(), 0, tmpBuf, 8, 24);
                    System.arraycopy(mediaData.payload, 0, tmpBuf, 32, mediaData.payloadSize);
                    // sessionId is checked again because wakeSender may have reset it while the
                    // frame was being built.
                    if (sessionId >= 0) {
                        XP2P.dataSend(uid, tmpBuf, frameLength);
                        AntsLog.d(TAG, "PPPP_Write AVDATA"
                                + ", ret:"
                                + ", session:" + sessionId
                                + ", recordSize:" + mediaData.payloadSize
                                + ", time:" + fhd.timestamp
                                + ", info:" + AntsUtil.getHex(fhd.toByteArray(), 24)
                                + " , currentTime " + System.currentTimeMillis() );
                    } else {
                        AntsLog.e(TAG, "invalid session, skip " + sessionId);
                    }
                } else {
                    synchronized (audioLock) {
                        try {
                            // Emptiness is rechecked inside the lock: a producer that added after
                            // the size check has already notified, and waiting now would miss that
                            // frame.
                            if (audioQueue.isEmpty()) {
                                audioLock.wait();
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
           AntsLog.d(TAG, "ThreadSendAudio stop");
           running = false;
           finished = true;
        }
    }

    /**
     * Common base of the recorder threads; stopRecording clears running, and each subclass loop
     * also ends when sendEnabled turns false.
     */
    public class AudioThreadBase extends Thread {
        public volatile boolean running = false;

        public void stopRecording() {
            running = false;
        }
    }

    /**
     * Records 16 kHz mono 16-bit PCM in 2048-byte blocks, 1024 samples or 64 ms each, encodes them
     * to AAC with bitRate 32000 and queues each encoded frame for SendAudioThread.
     */
    public class AacRecordThread extends AudioThreadBase {

        public AudioRecord audioRecord;
        public int sampleRate = 16000;
        public int bitRate = 32000;
        public long frameCounter = 1;

        @Override
        public void run() {
            // isRecordAudioAlive is shared by all recorder classes; a recorder started while
            // another is active returns at once without touching the microphone.
            if (isRecordAudioAlive) {
                AntsLog.i(TAG, "=== got multi m_bOnlyAliveThreadRecordAudio="+ isRecordAudioAlive);
                return;
            }
            AntsLog.d(TAG, "ThreadRecordAudioAAC run");
            isRecordAudioAlive = true;
            running = true;
            byte[] buffer = new byte[2048];

            VoAACEncoder aacEnc = new VoAACEncoder();
            aacEnc.Init(sampleRate, bitRate, (short) 1, (short) 1);

            int miniBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is raised to at least 2048 bytes so one full read fits.
            if (miniBufferSize < 2048) {
                miniBufferSize = 2048;
            }
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, miniBufferSize);
                audioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If construction threw or the recorder did not initialise, the encoder and recorder
            // are released and the alive flag cleared so a later recorder can start.
            if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                frameCounter = 1;
                aacEnc.Uninit();
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
                isRecordAudioAlive = false;
                return;
            }


            // Ends on stopRecording, on sendEnabled turning false, or when read returns zero or an
            // error code.
            while (running && sendEnabled) {
                int result = audioRecord.read(buffer, 0, 2048);
                if (result > 0) {
                    // Enc may return null; then no frame is queued and frameCounter does not
                    // advance, so the frame numbers used for timestamps stay consecutive.
                    byte[] aacBuf = aacEnc.Enc(buffer);
                    if (null != aacBuf) {
                        // The timestamp is derived from the 1-based frame count, which is reset to
                        // 1 on exit so the next run starts over.
                        long timestamp = AVIOCTRLDEFs.SFrameInfo.createAudioTimestamp(frameCounter);
                        frameCounter++;
                        // 发送设置的帧头
                        TNPFrameHead head = new TNPFrameHead((short) 138,
                                (byte) 2,
                                (byte) 0,
                                (byte) 0,
                                (int)timestamp, useEncryption);

                        AudioFrame mediaData = new AudioFrame();
                        mediaData.head = head;
                        mediaData.payload = aacBuf;
                        mediaData.payloadSize = aacBuf.length;
                        mediaData.frameType = 1;
                        synchronized (audioLock) {
                            audioQueue.add(mediaData);
                            audioLock.notifyAll();
                        }
                    }
                } else {
                    break;
                }
            }
            aacEnc.Uninit();

            if (audioRecord != null) {
                try{
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                } catch (Exception e){
                }
            }
            // The alive flag is cleared last, after the recorder has been released, so a new
            // recorder cannot open the microphone before this one lets go.
            frameCounter = 1;
            isRecordAudioAlive = false;
        }
    }

    /**
     * Records 8 kHz mono PCM in 640-byte blocks, 320 samples or 40 ms each, passes them through
     * AudioProcOut.Process with factor 2.0 into a 1280-byte buffer, encodes that with G726 and
     * queues the result.
     */
    public class G726RecordThread extends AudioThreadBase {
        public AudioRecord audioRecord;
        public int sampleRate = 8000;
        public long frameCounter = 1;

        @Override
        public void run() {
            if (isRecordAudioAlive) {
                AntsLog.i(TAG, "=== got multi m_bOnlyAliveThreadRecordAudio="+ isRecordAudioAlive);
                return;
            }
            AntsLog.d(TAG, "ThreadRecordAudioG726 run");
            isRecordAudioAlive = true;
            running = true;

            // Encoder state lives in EncG726 and is destroyed on every exit path of this run after
            // creation.
            EncG726.g726_enc_state_create((byte) 0, (byte)2);
            long[] EncodePcmLength = new long[1];

            byte[] recordPCMData = new byte[640];
            // 音频处理后的输出
            byte[] aplistPCMData = new byte[1280];

            try {
                // Uses a fixed 8192-byte recorder buffer rather than the platform minimum.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 8192);
                audioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                frameCounter = 1;
                EncG726.g726_enc_state_destroy();
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
                isRecordAudioAlive = false;
                return;
            }


            while (running && sendEnabled) {
                //这里的读取是阻塞的
                int bufferRead = audioRecord.read(recordPCMData, 0, 640);
                if (bufferRead <= 0) {
                    break;
                }
                int aplitLength = AudioProcOut.Process(recordPCMData, bufferRead,
                        aplistPCMData, 2.0f);

                // A fresh 320-byte buffer per frame, because the queued frame keeps a reference to
                // it until it is sent; payloadSize comes from the length the encoder reports in
                // EncodePcmLength[0], not from the array size.
                byte[] encodeBuffer = new byte[320];
                if (bufferRead > 0) {
                    EncG726.g726_encode(aplistPCMData, aplitLength, encodeBuffer, EncodePcmLength);
                    AntsLog.d("record", "bufferRead=" + bufferRead + ", endcodePCMLength=" + EncodePcmLength[0]);
                }
                long timestamp = AVIOCTRLDEFs.SFrameInfo.createAudioTimestamp(frameCounter);
                frameCounter++;
                // 发送设置的帧头
                TNPFrameHead head = new TNPFrameHead((short) 138,
                        (byte) 2,
                        (byte) 0,
                        (byte) 0,
                        (int)timestamp, useEncryption);


                AudioFrame mediaData = new AudioFrame();
                mediaData.head = head;
                mediaData.payload = encodeBuffer;
                mediaData.payloadSize = (int) EncodePcmLength[0];
                mediaData.frameType = 1;
                synchronized (audioLock) {
                    audioQueue.add(mediaData);
                    audioLock.notifyAll();
                }
            }
            EncG726.g726_enc_state_destroy();
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                } catch (Exception e) {
                }
            }
            frameCounter = 1;
            isRecordAudioAlive = false;
        }
    }

    /**
     * Records 16 kHz PCM in 320-byte blocks, 160 samples or 10 ms each, optionally echo-cancels
     * them, collects the result in a ring buffer and AAC-encodes each 2048 bytes. Blocks are read
     * only while MobileAEC.mPlayerFlag is set.
     */
    public class AacAecRecordThread extends AudioThreadBase {
        public AudioRecord audioRecord;
        public int sampleRate = 16000;
        public int bitRate = 32000;
        public long frameCounter = 1;
        public ByteRingBuffer pcmBuffer = null;
        public MobileAEC echoCanceller;

        /**
         * The canceller passed in is reset here and is the one used for every echoCancellation
         * call in run.
         */
        public AacAecRecordThread(MobileAEC mobileAEC) {
            echoCanceller = mobileAEC;
            echoCanceller.reset();
        }

        /**
         * Also clears the static MobileAEC.mRecordFlag, which run sets true just before its loop.
         */
        @Override
        public void stopRecording() {
            super.stopRecording();
            if (echoCanceller != null) {
                MobileAEC.mRecordFlag = false;
            }
        }
        /**
         * Scales samples in place and clamps them to the 16-bit range; gain 1.0 returns early.
         * Example: 20000 with gain 2.0 gives 40000, clamped to 32767.
         */
        public void applyGain(short[] buffer, int numSamples, float gain){
            if(gain==1.0F){
                return ;
            }
            for (int i=0;i<numSamples;++i){
                float value = buffer[i]*gain;
                if (value < Short.MIN_VALUE)
                    value = Short.MIN_VALUE;
                if (value > Short.MAX_VALUE)
                    value = Short.MAX_VALUE;
                buffer[i] = (short) value;
            }
            return;
        }
        /**
         * Mean power in decibels, 10·log10(sum of squares / len). Example: 160 samples of 100 give
         * energy 1,600,000, mean 10000, result 40 dB. All-zero input gives -Infinity and len 0
         * gives NaN. Each square fits in an int, and the sum is kept in a long.
         */
        public double computeDb(short[] buffer, int len) {
            long energy = 0;
            for (int i = 0; i < len; ++i) {
                energy += buffer[i] * buffer[i];
            }
            return 10.0 * Math.log10((double) energy / len);
        }
        /**
         * Same computation as computeDb, with the result also logged.
         */
        public final double computeDbAndLog(short[] pwdbiBuffer, int len) {
            long energy = 0;
            for (int i = 0; i < len; ++i) {
                energy += pwdbiBuffer[i] * pwdbiBuffer[i];
            }
            double pwdb = 10.0 * Math.log10((double) energy / len);
            AntsLog.d(TAG, "分贝值:" + pwdb);
            return pwdb;
        }


        /**
         * Creates the AAC encoder and the noise, voice-activity and gain objects, opens the source
         * chosen by audioSourceType, then reads 10 ms blocks while running and sendEnabled hold.
         */
        @Override
        public void run() {
            if (isRecordAudioAlive) {
                AntsLog.i(TAG, "=== got multi m_bOnlyAliveThreadRecordAudio="+ isRecordAudioAlive);
                return;
            }
            AntsLog.d(TAG, "ThreadRecordAudioAACAEC run");
            isRecordAudioAlive = true;
            running = true;
            int sleepIndex = 0;

            // 分配录音缓冲区
            byte[] recordPCMData = new byte[320];
            // 回声消除后的输出
            byte[] aplistPCMData = new byte[320];
            // 利用短数组分配缓冲区
            short[] pcmShortData = new short[160];
            short[] aecShortData = new short[160];
            // Accumulation target: each AAC encode takes exactly 2048 bytes, 1024 samples, from
            // pcmBuffer.
            byte[] sendData = new byte[2048];
            // 音频数据前附加的 4 字节标记
            byte[] sendTmpData = new byte[4];
            // The first byte becomes the source tag, 4 for type 1 and 8 for type 2, otherwise 0;
            // bytes 1..3 stay zero.
            sendTmpData[0] = 0;

            VoAACEncoder aacEnc = new VoAACEncoder();
            aacEnc.Init(sampleRate, bitRate, (short) 1, (short) 1);

            MobileNS ns = new MobileNS();
            ns.init(sampleRate);
            ns.setPolicyMode(2);

            MobileVAD vad = new MobileVAD();
            vad.init();
            vad.setPolicyMode(1);

            MobileAGC agc = new MobileAGC();
            AudioUtil.RecordMobileAGCInt(agc, sampleRate, "DEFAULT");
            // Ring buffer of 2,097,152 bytes holding processed PCM between the 320-byte reads and
            // the 2048-byte encoder input.
            final int BUFFER_SURPLUS_LIMIT = 1024 * 1024 * 2;
            // Delay passed to each echoCancellation call, taken from AudioUtil for the DEFAULT
            // profile.
            short delaySend = AudioUtil.getDelay("DEFAULT");
            pcmBuffer = new ByteRingBuffer(BUFFER_SURPLUS_LIMIT);

            int miniBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (miniBufferSize < 320) {
                miniBufferSize = 320;
            }
            // Types 0 and 1 record from MIC and type 2 from VOICE_COMMUNICATION; any other value
            // opens nothing and the run ends in the cleanup below.
            if (audioSourceType == 1 || audioSourceType == 0) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, miniBufferSize);
            } else if (audioSourceType == 2) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, miniBufferSize);
            }
            if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.startRecording();
            }

            if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                frameCounter = 1;
                aacEnc.Uninit();
                ns.close();
                vad.close();
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
                isRecordAudioAlive = false;
                return;
            }

            // Set only after the recorder is running; stopRecording clears it.
            MobileAEC.mRecordFlag = true;
            while (running && sendEnabled) {
                // 如果没有播放，则等待播放
                if (!MobileAEC.mPlayerFlag) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Each idle round re-arms the discard count, so whenever the flag comes back,
                    // 16 reads of 320 bytes, 5120 bytes or 160 ms at 16 kHz, are thrown away
                    // before blocks are kept.
                    sleepIndex = 16;
                    continue;
                }

                if (sleepIndex > 0) {
                    // 播放开始后先丢弃积压的录音数据
                    while (sleepIndex > 0) {
                        sleepIndex--;
                        int bufferRead = audioRecord.read(recordPCMData, 0, 320);
                        AntsLog.e(TAG, "Packetoffset bufferSize is " + bufferRead);
                        if (bufferRead <= 0) {
                            break;
                        }
                    }
                }

                int bufferRead = audioRecord.read(recordPCMData, 0, 320);
                AntsLog.e(TAG, "Packetoffset bufferSize is " + bufferRead);
                if (bufferRead <= 0) {
                    break;
                }

                // 设置数据标记
                if (audioSourceType == 1) {
                    sendTmpData[0] = 4;
                } else if (audioSourceType == 2) {
                    sendTmpData[0] = 8;
                }

                // Types 1 and 2 scale the block with factor 0.3, turn it into 160 little-endian
                // shorts, echo-cancel into aecShortData and turn the result back into bytes; on
                // failure the exception is printed and aplistPCMData may keep the previous block.
                // Type 0 copies the block unchanged.
                if (audioSourceType == 1 || audioSourceType == 2) {
                    // 回声消除
                    try {
                        AudioUtil.AmplifyPCMData(recordPCMData, 0.3F);
                        ByteBuffer.wrap(recordPCMData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcmShortData);
                        echoCanceller.echoCancellation(pcmShortData, null, aecShortData, (short) 160, delaySend);
                        ByteBuffer.wrap(aplistPCMData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(aecShortData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (audioSourceType == 0) {
                    System.arraycopy(recordPCMData, 0, aplistPCMData, 0, 320);
                }

                // Example: 320 bytes are added per 10 ms read; after the seventh read 2240 bytes
                // are held, 2048 are encoded and 192 carry over to the next frame.
                pcmBuffer.write(aplistPCMData, 0, 320);
                if (pcmBuffer.getUsed() >= sendData.length) {
                    pcmBuffer.read(sendData, 0, sendData.length);
                    byte[] aacBuf = aacEnc.Enc(sendData);
                    // A null result skips the frame without advancing frameCounter.
                    if (aacBuf == null) {
                        continue;
                    }
                    byte[] tempBuffter = new byte[aacBuf.length + 4];
                    System.arraycopy(sendTmpData, 0, tempBuffter, 0, 4);
                    System.arraycopy(aacBuf, 0, tempBuffter, 4, aacBuf.length);

                    long timestamp = AVIOCTRLDEFs.SFrameInfo.createAudioTimestamp(frameCounter);
                    frameCounter++;
                    // 发送设置的帧头
                    TNPFrameHead head = new TNPFrameHead((short) 138,
                            (byte) 2,
                            (byte) 0,
                            (byte) 0,
                            (int)timestamp, useEncryption);


                    AudioFrame mediaData = new AudioFrame();
                    mediaData.head = head;
                    mediaData.payload = aacBuf;
                    mediaData.payloadSize = aacBuf.length;
                    mediaData.frameType = 1;
                    synchronized (audioLock) {
                        AntsLog.e(TAG, "nDecode mRecordAudioQueue " + System.currentTimeMillis());
                        audioQueue.add(mediaData);
                        audioLock.notifyAll();
                    }
                }
            }
            aacEnc.Uninit();
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                    audioRecord.release();
                    ns.close();
                    vad.close();
                    audioRecord = null;
                } catch (Exception e) {
                }
            }
            frameCounter = 1;
            isRecordAudioAlive = false;

        }
    }
    /**
     * Reads processed PCM from the AecAudioEngine in audioProcess instead of its own AudioRecord,
     * brings it to 16 kHz, AAC-encodes 2048-byte blocks and queues frames with a 4-byte source tag
     * in front. Speaking status 0 goes to registerListener when recording starts and 1 when it
     * ends.
     */
    public class AudioProcessThread extends AudioThreadBase {

        public long frameCounter = 1;
        public int sampleRate = 16000;
        public int bitRate = 32000;

        public AudioProcessThread() {
            AntsLog.d(TAG, "mAudioProcess.start");
        }

        @Override
        public void stopRecording() {
            AntsLog.d(TAG, "mAudioProcess.stop");
            // The interrupt wakes the thread if it is sleeping while audioProcess is null; running
            // false then ends the loop.
            interrupt();
            super.stopRecording();
        }

        @Override
        public void run() {
         // Without an engine nothing starts, and no speaking status is sent.
         if (audioProcess == null) {
            return;
         }
         if (isRecordAudioAlive) {
             AntsLog.i(TAG, "=== got multi m_bOnlyAliveThreadRecordAudio="+ isRecordAudioAlive);
             return;
         }
         AntsLog.d(TAG, "ThreadRecordAudioAACAECMSTAR run");
         isRecordAudioAlive = true;
         running = true;
         byte[] sendTmpData = new byte[4];
        byte[] recordPCMData_8K =new byte[1024];//8K
        byte[] recordPCMData = new byte[2048];
        VoAACEncoder aacEnc = new VoAACEncoder();
        aacEnc.Init(sampleRate, bitRate, (short) 1, (short) 1);
        if (audioSourceType == 1) {
            sendTmpData[0] = 4;
        } else if (audioSourceType == 2) {
            sendTmpData[0] = 8;
        }
        if (registerListener != null) {
            registerListener.receiveStopSpeakingStatus(0);
        }
        while (running && sendEnabled) {
            if (audioProcess == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // frameCounter stays 1 until a frame is queued, so the engine's record buffer is reset
            // on every round before the first encoded frame.
            if (frameCounter == 1) {
                audioProcess.resetRecordBuffer();
            }
            int iLens;
            // At 16 kHz one read fills the 2048-byte block directly; at 8 kHz a 1024-byte read is
            // upsampled into iLens * 2 bytes, so a full read also yields 2048. Any other engine
            // rate ends the loop, and a negative length skips the round.
            if (audioProcess.sampleRate == 16000) {
                iLens = audioProcess.readRecorded(recordPCMData, 0, 2048);
                AntsLog.d(TAG, "mAudioProcess iLens=" + iLens + " mAudioProcess.m_iSamples=" + audioProcess.sampleRate);
                if (iLens < 0) {
                    continue;
                }
            }else if (audioProcess.sampleRate == 8000) {
                iLens = audioProcess.readRecorded(recordPCMData_8K, 0, 1024);
                AntsLog.d(TAG, "mAudioProcess iLens=" + iLens + " mAudioProcess.m_iSamples=" + audioProcess.sampleRate);
                if (iLens < 0) {
                    continue;
                }else{
                    //进行上采样
                    try{
                        AecAudioEngine.upsampleInto(recordPCMData_8K, 0, iLens, recordPCMData, 0, iLens * 2);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }else {
                break;
            }
            byte[] aacBuf = aacEnc.Enc(recordPCMData);
            if (aacBuf == null) {
                continue;
            }
            // The payload is the 4-byte tag followed by the AAC data, and payloadSize counts both.
            // Example: a 300-byte AAC frame yields a 304-byte payload and a 336-byte send buffer.
            byte[] tempBuffter = new byte[aacBuf.length + 4];
            System.arraycopy(sendTmpData, 0, tempBuffter, 0, 4);
            System.arraycopy(aacBuf, 0, tempBuffter, 4, aacBuf.length);
            long timestamp = AVIOCTRLDEFs.SFrameInfo.createAudioTimestamp(frameCounter);
            frameCounter++;
            // 发送设置的帧头
            TNPFrameHead head = new TNPFrameHead((short) 138,
                    (byte) 2,
                    (byte) 0,
                    (byte) 0,
                    (int)timestamp, useEncryption);

            AudioFrame mediaData = new AudioFrame();
            mediaData.head = head;
            mediaData.payload = tempBuffter;
            mediaData.frameType = 1;
            mediaData.payloadSize = aacBuf.length + 4;
            synchronized (audioLock) {
                audioQueue.add(mediaData);
                audioLock.notifyAll();
            }
        }
        aacEnc.Uninit();
        frameCounter = 1;
        isRecordAudioAlive = false;
        if (registerListener != null) {
            registerListener.receiveStopSpeakingStatus(1);
        }

        }
    }

    /**
     * Echo canceller obtained with MEDIUM aggressiveness from MobileAEC.getInstance.
     */
    public MobileAEC echoCanceller = MobileAEC.getInstance(MobileAEC.AggressiveMode.MEDIUM);
    /**
     * Chooses the capture path in the AAC-AEC recorder and the tag byte in both AEC recorders: 0
     * plain MIC, 1 MIC with echo cancellation and tag 4, 2 VOICE_COMMUNICATION with echo
     * cancellation and tag 8. Set by startSession.
     */
    public int audioSourceType = 0;
    /**
     * True while a recorder thread is active; each recorder run checks and sets it near its start
     * and clears it on every exit after that.
     */
    public boolean isRecordAudioAlive=false;


    /**
     * Starts the XP2P send service for channel 0, stores the capture type, drops frames left from
     * an earlier session and starts audioRecordUtil; recorders read audioSourceType when they run,
     * so the value set here applies to recorders started afterwards.
     */
    public void startSession(int audioType){
        XP2P.runSendService(uid, "channel=0", true);
        audioSourceType = audioType;
        audioQueue.clear();
        audioRecordUtil.start();
    }

    /**
     *  将命令放入发送队列
     */
    public void sendIoCtrl(int msgId, byte[] data) {
        // Wraps id and body in a P2PMessage and queues it; the send happens later on IoCtrlThread.
        P2PMessage p2pMessage = new P2PMessage(msgId, data);
        queueIoMessage(p2pMessage);
    }
        /**
     * 将发送命令的内容发送到发送队列中
     */
    public void queueIoMessage(P2PMessage message) {
        // Adds to the tail of ioCtrlQueue; message.data must be non-null because its length is
        // read for the log line.
        AntsLog.d(TAG, "sendIOCtrl add p2pMessage to queue, , 0x" + Integer.toHexString(message.reqId)
                + ", " + AntsUtil.getHex(message.data, message.data.length) + ")");
        ioCtrlQueue.add(message);
    }


    /**
     * 将 命令 转换成字节 作 xp2p 命令格式 数据 后发送到队列中
     */
    public void queueIoCommand(P2PMessage message, String cmd) {
        // Replaces the body with the command text and sets useCmd, so sendMessage posts the text
        // as is and hands the text reply to registerListener.
        AntsLog.d(TAG, "sendIOCtrl cmd add p2pMessage to queue, , 0x" + Integer.toHexString(message.reqId)
                + ", " + cmd + ")");
        message.data = cmd.getBytes();
        message.useCmd = true;
        ioCtrlQueue.add(message);
    }

    public void sendIoStart() {
        // Command 768 with an 8-byte zero body; sendIoStop and sendIoPause differ only in the id,
        // 769 and 767.
        sendIoCtrl(768, new byte[8]);
    }

    public void sendIoStop() {
        sendIoCtrl(769, new byte[8]);
    }

    public void sendIoPause() {
        sendIoCtrl(767, new byte[8]);
    }

    public void cancelPending() {
    }

    public void setCameraListener(AntsCameraListener listener) {
        this.cameraListener = listener;
        AntsLog.d(TAG, "setAntsCameraListener " + (this.cameraListener == null ? "" : cameraListener.toString()));
    }

    /**
     * Parses a reply frame: 40-byte IO control header, exHeaderSize extension bytes, then the
     * payload. Example: 60 bytes with exHeaderSize 4 give bodyLen 20 and a 16-byte payload copied
     * from offset 44. A frame shorter than 40 + exHeaderSize is logged and dropped.
     */
    public final void handleIoCtrlData(byte[] buffer, int dataSize) {
        lastCtrlHead = TNPIOCtrlHead.parse(buffer, useEncryption);
        int bodyLen = dataSize - 40;
        int dLen = bodyLen - lastCtrlHead.exHeaderSize;
        if (dLen < 0) {
            AntsLog.d(TAG, " receive command type dataSize is negative:" + dLen);
            return;
        }
        byte[] payload = new byte[dLen];
        System.arraycopy(buffer, 40 + lastCtrlHead.exHeaderSize, payload, 0, dLen);
        // Masking prints a negative short command type as its unsigned hex value.
        AntsLog.d(TAG, "PPPP_Read IOCTRL"
                + ", bufferSize:" + dataSize
                + ", dataSize:" + dLen
                + ", head.cmdNum:" + lastCtrlHead.commandNumber
                + ", head.extSize:" + lastCtrlHead.exHeaderSize
                + ", head.dataSize:" + lastCtrlHead.dataSize
                + ", head.auth:" + lastCtrlHead.authResult
                + ", "
                + "recv(, 0x" + Integer.toHexString(lastCtrlHead.commandType & 0xFFFF)
                + ", " + AntsUtil.getHex(payload, bodyLen)
                + ")");
        // Auth result 0 dispatches the payload; 1 and 2 report -20009 at step tnp_PPPP_Read; 4
        // reports -9000; other values are dropped without a report.
        int authResult = lastCtrlHead.authResult;
        if (authResult == 0) {
            // Type 9033 is parsed as a kick response and reported as -3101 when its reason is 1,
            // otherwise -3100; it is not forwarded to registerListener.
            if (lastCtrlHead.commandType == 9033) {
                AVIOCTRLDEFs.SMsgAUIoctrlTNPIpcamKickResp kickResp = AVIOCTRLDEFs.SMsgAUIoctrlTNPIpcamKickResp.parse(payload, useEncryption);
                AntsLog.d(TAG, "kick off by device command, reason:" + kickResp.reason);
                if (kickResp.reason == 1) {
                    sendErrorState("tnp_PPPP_Manual", -3101);
                } else {
                    sendErrorState("tnp_PPPP_Manual", -3100);
                }
            } else if (registerListener != null) {
                registerListener.receiveIOCtrlData(lastCtrlHead.commandType, payload);
            }
        } else if (authResult == 1 || authResult == 2) {
            sendErrorState("tnp_PPPP_Read", -20009);
        } else if (authResult == 4) {
            sendErrorState("tnp_PPPP_Manual", -9000);
        }
    }

    // 同一状态 500ms 内只上报一次
    public final synchronized void sendErrorState(String step, int state) {
        // Example: -3003 reported at t=1000 ms; a repeat at 1300 is dropped, one at 1600 is sent
        // since 600 > 500, and a different state is sent at once. Time and state update only when
        // a report is made, and nothing is recorded while registerListener is null.
        long curTime = System.currentTimeMillis();
        if (registerListener != null && (lastErrorState != state || curTime - lastErrorTime > 500)) {
            AntsLog.e(TAG, "send error step = " +step + " state = " + state);
            registerListener.receiveErrorState(step, state);
            lastErrorTime = curTime;
            lastErrorState = state;
        }
    }

    public void enableSend() {
        // Lets IoCtrlThread and SendAudioThread leave their 100 ms idle loop; recorder loops need
        // it true to keep running.
        sendEnabled = true;
    }

    public void disableSend() {
        sendEnabled = false;
    }

    public void setStandby(boolean standby) {
    }

    public void stopSession() {
        // Stops the XP2P send service and audioRecordUtil; the command thread and connection stay
        // up.
        XP2P.stopSendService(uid, null);
        audioRecordUtil.stop();
    }

    /**
     * Synchronized like sendErrorState, so a report already in progress finishes before the
     * listener is cleared.
     */
    public synchronized void clearRegisterListener() {
        registerListener = null;
    }

    /**
     * Points the session at a new device: uid is rebuilt as productId/deviceName whatever
     * connectType is, the callback is registered under it and audioRecordUtil is replaced. These
     * steps run even when xp2pInfo is unchanged; only a changed value is stored, and with
     * needReconnect it is reported as -3051 at step tnp_PPPP_Connect.
     */
    public void updateXp2pInfo(String productId, String deviceName, String xp2pInfo, boolean needReconnect) {
        AntsLog.d(TAG, "old xp2pInfo " +  this.xp2pInfo +  " new xp2pInfo " + xp2pInfo);
        uid = productId + "/" +deviceName;
        this.productId = productId;
        this.deviceName = deviceName;
        TxUtils.getInstance().registerCallback(uid, xp2pCallback);
        if (audioRecordUtil != null) {
            audioRecordUtil.stop();
        }
        audioRecordUtil = new AudioRecordUtil(uid, 16000);

        if (this.xp2pInfo != null && this.xp2pInfo.equals(xp2pInfo)) {
            // 相同的 xp2pinfo，忽略
            AntsLog.d(TAG, "same xp2pInfo, ignore");
            return;
        }
        // 重新设置 xp2pInfo
        this.xp2pInfo = xp2pInfo;
        if (needReconnect) {
            AntsLog.d(TAG, "update xp2pInfo and retry");
            sendErrorState("tnp_PPPP_Connect", -3051);
        } else {
            AntsLog.d(TAG, "update xp2pInfo, ignore retry");
        }
    }

    public void skipQueryState() {
    }

    /**
     * Clears pending commands, stops the command thread, stops the XP2P send service and the
     * service for uid, and clears both flags, which also ends every recorder loop.
     */
    public void disconnect() {
        AntsLog.d(TAG, "disconnect");
        ioCtrlQueue.clear();
        if (ioCtrlThread != null) {
            previousIoCtrlThread = ioCtrlThread;
            previousIoCtrlThread.stopThread();
            ioCtrlThread = null;
        }
        XP2P.stopSendService(uid, null);
        XP2P.stopService(uid);
        connected = false;
        sendEnabled = false;
    }

    /**
     * Runs disconnect, then checks connected up to 20 times 100 ms apart, about 2 s. It calls
     * onResult with an empty string as soon as the flag reads false and onError(0) if it stays
     * true; the caller's thread blocks meanwhile.
     */
    public void disconnectSync(final CameraCommandHelper.OnCommandResponse<String> listener) {
        disconnect();
        int times = 20;
        while(times > 0) {
            if (connected) {
                times--;
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 停止成功
                if (listener != null) {
                    listener.onResult("");
                }
                return;
            }
        }
        // 停止失败
        if (listener != null) {
            listener.onError(0);
        }
    }

    /**
     * When not connected and productId is set, XP2P.stopService(uid) runs once, since result
     * becomes 1 in the first pass and ends the loop. Afterwards, in ap mode or when connected,
     * cameraListener is told of success and the command thread is started.
     */
    public synchronized void connect() {
        if (!connected) {
            AntsLog.d(TAG, "not connected, start connect");
            int retryCount = 3;
            int result = 0;
            if (!TextUtils.isEmpty(productId)) {
                while (result == 0 && retryCount-- > 0) {
                    XP2P.stopService(uid);
                    AntsLog.d(TAG, "connect uid = " + uid + "productId = " + productId + " deviceName = " + deviceName + " result = " + 0);
                    result = 1;
                }
            } else {
                AntsLog.d(TAG, "miss tx info, skip connect");
            }
        } else {
            AntsLog.d(TAG, "already connected, skip");
        }

        if ("ap".equals(connectType) || connected) {
            if (cameraListener != null) {
                AntsLog.d(TAG, "connect TxCamera receiveConnectedSuccess");
                cameraListener.receiveConnectSuccess();
                startIoCtrlThread();
            }
        }
    }

    /**
     * running is set before start so a second call, even before run begins, sees isRunning true
     * and returns; a thread that has ended is replaced by a new one.
     */
    public final synchronized void startIoCtrlThread() {
        if (ioCtrlThread != null && ioCtrlThread.isRunning()) {
           return;
        }
        ioCtrlThread = new IoCtrlThread();
        ioCtrlThread.running = true;
        ioCtrlThread.start();
    }

    public boolean isConnected() {
        return connected;
    }

    public void setRegisterListener(IRegisterCameraListener registerListener) {
        this.registerListener = registerListener;
    }

    /**
     * One encoded audio frame handed from a recorder thread to SendAudioThread; payloadSize can be
     * smaller than payload.length, as with the fixed 320-byte G726 buffer.
     */
    public class AudioFrame {
        public TNPFrameHead head;                  // 帧头，包含时间戳等信息
        public byte[] payload;                     // 音频数据
        public int payloadSize;                    // 音频数据字节数
        /**
         * Every recorder sets it to 1; SendAudioThread does not read it.
         */
        public byte frameType;
    }
        }
