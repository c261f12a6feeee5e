/*
 * Runs a full-duplex voice path with echo cancellation on Android. openAudio builds an AudioRecord
 * and an AudioTrack that share one audio session, and enables the platform AcousticEchoCanceler
 * when one can be created. start6 then starts both devices plus one record worker and one play
 * worker. Callers push playback PCM through writeInput into inputBuffer. The play worker sends
 * each block both to the speaker and to echoRefBuffer, and the record worker pairs each microphone
 * block with a reference block for AecProcessor before queuing it in recordBuffer for
 * readRecorded. The volatile running flag gates the public calls and both loops, so the order of
 * calls is openAudio, start6, then close2.
 */
package app.audio.echo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvolin.log.AntsLog;

public class AecAudioEngine {
    public final String tag = getClass().getSimpleName();
    public Activity activity = null;
    public AudioTrack audioTrack = null;
    public AudioRecord audioRecord = null;
    //回声抑制
    public AecProcessor aecProcessor = new AecProcessor();
    //控制降噪过程运行的标志
    public volatile boolean running = false;
    //开始标志
    public boolean started = false;
    //AEC重启标志
    public boolean aecRestartFlag = false;
    /**
     * Set by the play worker once it has written its first real block; until then the record
     * worker queues microphone blocks without echo processing, since no reference data exists yet.
     */
    public boolean trackFlag = false;

    //最大分块字节长度，默认为Integer.MAX_VALUE
    public int maxBlockLen = Integer.MAX_VALUE;
    //采样率
    public int sampleRate = 8000;
    //声道模式：1表示单声道，2表示立体声
    public int audioMode = 1;
    //单次运行的最小字节数
    public int onceRunMinByteLen = AecProcessor.getOnceRunMinByteLen();
    //缓冲区大小1百万。
    public RingBuffer inputBuffer = new RingBuffer();
    //录音的缓冲区
    public RingBuffer recordBuffer = new RingBuffer();
    //播放器输出到此缓存器够更新消除参考值
    public RingBuffer echoRefBuffer = new RingBuffer();
    /**
     * Grade handed to AecProcessor.init when the record worker starts; openAudio overwrites it,
     * and open passes 5.
     */
    public int aecGrade = 4;
    /**
     * Platform echo canceler attached to the recorder's session; it stays null when
     * AcousticEchoCanceler.create returns null.
     */
    public volatile AcousticEchoCanceler echoCanceler;
    //start6启动的录音、播放线程
    public Thread recordThread = null, playThread = null;

    /**
     * The activity is needed for the permission wait, toasts and AudioManager calls; with the
     * no-argument constructor those steps are skipped or return -1.
     */
    public AecAudioEngine(Activity activity) {
        this.activity = activity;
    }

    public AecAudioEngine() {
    }

    public class RecordThread implements Runnable {
        /**
         * Returns the byte count on success, or a negative RingBuffer code when fewer than length
         * bytes of reference audio are queued.
         */
        public int readFarBuffer(byte[] buffer, int offset, int length) {
            return echoRefBuffer.read2(buffer, offset, length);
        }

        /**
         * Always returns 0; the result of write2 is discarded.
         */
        public int writeRecordBuffer(byte[] buffer, int offset, int length) {
            recordBuffer.write2(buffer, offset, length);
            return 0;
        }

        @Override
        public void run() {
            byte[] byRec = new byte[onceRunMinByteLen];
            byte[] byFar = new byte[onceRunMinByteLen];
            int iReadLen;
            int iAECGrade = aecGrade;
            // Initialised on the worker thread with the values openAudio stored, so changes to
            // sampleRate, audioMode or aecGrade after start6 do not reach the processor.
            aecProcessor.init(sampleRate, audioMode, iAECGrade);
            Log.w(tag, "m_iOnceRunMinByteLen=" + onceRunMinByteLen);
            while (running) {
                // Anything other than a full block, including a negative error code, ends the loop
                // and this worker, while running stays true.
                if ((iReadLen = audioRecord.read(byRec, 0, onceRunMinByteLen)) != onceRunMinByteLen)
                {//Record失败，录音机发生异常
                    Log.w(tag, "AudioRecord.read() != m_iOnceRunMinByteLen,iRet=" + iReadLen);
                    break;
                }
                if (trackFlag) {//播放已开始时才进行回声消除
                    // A short reference (the play worker fell behind or has queued nothing yet)
                    // restarts the processor and leaves this block unprocessed.
                    if ((iReadLen = readFarBuffer(byFar, 0, onceRunMinByteLen)) != onceRunMinByteLen) {
                        Log.w(tag, "GetFar != m_iOnceRunMinByteLen");
                        Log.w(tag, "Restart Aec! bTrackFlag=" + trackFlag);
                        aecProcessor.restart();
                    } else {
                        // A negative result is only logged; the block is still queued below.
                        if ((iReadLen = aecProcessor.process(byRec, 0, byFar, 0, onceRunMinByteLen)) < 0)
                            Log.w(tag, "AEC Run Fail!iRet=" + iReadLen);
                    }
                }
                // Every full microphone block is queued, whether or not echo processing ran on it.
                writeRecordBuffer(byRec, 0, onceRunMinByteLen);
                // Checked after each block, so a restart requested from another thread takes
                // effect between blocks.
                if (aecRestartFlag) {//重启
                    aecRestartFlag = false;
                    Log.w(tag, "Restart Aec! bAecRestartFlag=" + aecRestartFlag);
                    aecProcessor.restart();
                }
            }
        }
    }

    public class PlayThread implements Runnable {
        public int readInput(byte[] buffer, int offset, int length) {
            return inputBuffer.read2(buffer, offset, length);
        }

        public int writeEchoRef(byte[] buffer, int offset, int length) {
            return echoRefBuffer.write2(buffer, offset, length);
        }

        @Override
        public void run() {
            byte[] byInputBlock = new byte[onceRunMinByteLen];
            byte[] byEmptyBlock = new byte[onceRunMinByteLen];
            boolean firstPlay = true;
            // Silence block, used once playback has begun and the input runs dry.
            ByteUtils.fillBytes(byEmptyBlock, 0, 0, onceRunMinByteLen);
            while (running) {
                if (readInput(byInputBlock, 0, onceRunMinByteLen) == onceRunMinByteLen) {
                    // On the first full block the queue is drained. A failed read2 copies nothing,
                    // so byInputBlock ends up holding the most recently queued complete block and
                    // the older backlog is dropped.
                    if (firstPlay) {
                        firstPlay = false;
                        // 清除inputBuffer所有缓存数据。
                        while (readInput(byInputBlock, 0, onceRunMinByteLen) == onceRunMinByteLen) ; // empty
                    }
                    // The reference is queued before the same bytes go to the speaker, so the
                    // record worker's far-end stream matches what is played.
                    writeEchoRef(byInputBlock, 0, onceRunMinByteLen);
                    audioTrack.write(byInputBlock, 0, onceRunMinByteLen);
                    trackFlag = true;
                } else if (!trackFlag) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception ignored) {
                    }
                } else {
                    //没有输入数据时填充静音数据。
                    writeEchoRef(byEmptyBlock, 0, onceRunMinByteLen);
                    // Silence goes to both the reference and the track, so the two streams advance
                    // together and the record worker keeps finding reference blocks.
                    audioTrack.write(byEmptyBlock, 0, onceRunMinByteLen);

                    try {
                        Thread.sleep(1);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    //8K转换16K，返回转换后的16K的数据字节数
    static public int upsampleInto(
            byte[] _8Kdata, int _8KiOffset, int _8KiLen
            , byte[] _16Kdata, int _16KiOffset, int _16KiLen)
            throws Exception {
        // Each 16-bit sample is written twice, doubling the rate by repetition: input bytes a0 a1
        // b0 b1 become a0 a1 a0 a1 b0 b1 b0 b1. Every argument is checked first, and any violation
        // throws a plain Exception.
        if (null == _16Kdata || null == _8Kdata)
            throw new Exception("_16Kdata==null||_8Kdata==null");
        if (0 > _16KiOffset || 0 > _8KiOffset)
            throw new Exception("_16KiOffset<0||_8KiOffset<0");
        if (0 >= _16KiLen || 0 >= _8KiLen)
            throw new Exception("_16KiLen<=0||_8KiLen<=0");
        if (1 == _8KiLen % 2)
            throw new Exception("_8KiLen%2==1");
        // The destination must hold twice the input; for example, 640 input bytes need at least
        // 1280.
        if (_16KiLen < (_8KiLen * 2))
            throw new Exception("_16KiLen<(_8KiLen*2)");
        if ((_16KiOffset + _16KiLen) > _16Kdata.length)
            throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
        if ((_8KiOffset + _8KiLen) > _8Kdata.length)
            throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
        // i and j step together, and j*4 addresses the two output copies of sample i.
        for (int i = 0, j = 0; i < (_8KiLen / 2); i++, j++) {
            _16Kdata[j * 4 + _16KiOffset] = _8Kdata[i * 2 + _8KiOffset];
            _16Kdata[j * 4 + _16KiOffset + 1] = _8Kdata[i * 2 + _8KiOffset + 1];
            _16Kdata[j * 4 + _16KiOffset + 2] = _8Kdata[i * 2 + _8KiOffset];
            _16Kdata[j * 4 + _16KiOffset + 3] = _8Kdata[i * 2 + _8KiOffset + 1];
        }
        return (_8KiLen * 2);
    }

    /**
     * Same duplication as upsampleInto, but into a new array of 2*iLen bytes; here _16Kdata is the
     * source.
     */
    static public byte[] upsampleCopy(
            byte[] _16Kdata, int iOffset, int iLen)
            throws Exception {
        if (null == _16Kdata)
            throw new Exception("_16Kdata==null");
        if (0 > iOffset)
            throw new Exception("iOffset<0");
        if (0 >= iLen)
            throw new Exception("iLen<=0");
        if (1 == iLen % 2)
            throw new Exception("iLen%2==1");
        if ((iOffset + iLen) > _16Kdata.length)
            throw new Exception("(iOffset+iLen)>_16Kdata.length");
        byte[] _8Kdata = new byte[iLen * 2];
        for (int i = 0, j = 0; i < (iLen / 2); i++, j++) {
            _8Kdata[j * 4] = _16Kdata[i * 2 + iOffset];
            _8Kdata[j * 4 + 1] = _16Kdata[i * 2 + iOffset + 1];
            _8Kdata[j * 4 + 2] = _16Kdata[i * 2 + iOffset];
            _8Kdata[j * 4 + 3] = _16Kdata[i * 2 + iOffset + 1];
        }
        return _8Kdata;
    }

    //16K转换8K，返回转换后的8K的数据字节数
    static public int decimateInPlace(
            byte[] _16Kdata, int _16KiOffset, int _16KiLen
            , byte[] _8Kdata, int _8KiOffset, int _8KiLen)
            throws Exception {
        // Keeps every other 16-bit sample: i walks sample indices in steps of 2 and j counts
        // output samples, so samples a b c d become a c. The output goes to the separate _8Kdata
        // array.
        if (null == _16Kdata || null == _8Kdata)
            throw new Exception("_16Kdata==null||_8Kdata==null");
        if (0 > _16KiOffset || 0 > _8KiOffset)
            throw new Exception("_16KiOffset<0||_8KiOffset<0");
        if (0 >= _16KiLen || 0 >= _8KiLen)
            throw new Exception("_16KiLen<=0||_8KiLen<=0");
        if (1 == _16KiLen % 2)
            throw new Exception("_16KiLen%2==1");
        // _8KiLen must be at least half the input; for example, 1280 input bytes need 640.
        if (_8KiLen < (_16KiLen / 2))
            throw new Exception("_8KiLen<(_16KiLen/2)");
        if ((_16KiOffset + _16KiLen) > _16Kdata.length)
            throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
        if ((_8KiOffset + _8KiLen) > _8Kdata.length)
            throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
        for (int i = 0, j = 0; i < (_16KiLen / 2); i += 2, j++) {
            _8Kdata[j * 2 + _8KiOffset] = _16Kdata[i * 2 + _16KiOffset];
            _8Kdata[j * 2 + _8KiOffset + 1] = _16Kdata[i * 2 + _16KiOffset + 1];
        }
        return (_16KiLen / 2);
    }

    /**
     * Same decimation as decimateInPlace, but into a new array of iLen/2 bytes.
     */
    static public byte[] decimateCopy(
            byte[] _16Kdata, int iOffset, int iLen)
            throws Exception {
        if (null == _16Kdata)
            throw new Exception("_16Kdata==null");
        if (0 > iOffset)
            throw new Exception("iOffset<0");
        if (0 >= iLen)
            throw new Exception("iLen<=0");
        if (1 == iLen % 2)
            throw new Exception("iLen%2==1");
        if ((iOffset + iLen) > _16Kdata.length)
            throw new Exception("(iOffset+iLen)>_16Kdata.length");
        byte[] _8Kdata = new byte[iLen / 2];
        for (int i = 0, j = 0; i < (iLen / 2); i += 2, j++) {
            _8Kdata[j * 2] = _16Kdata[i * 2 + iOffset];
            _8Kdata[j * 2 + 1] = _16Kdata[i * 2 + iOffset + 1];
        }
        return _8Kdata;
    }

    /**
     * Returns -1 before openAudio or after close2, and -2 when the range falls outside mData (the
     * (mByteLen + mCount) < 0 test catches int overflow); otherwise it returns the write2 result.
     * mCount is the start offset.
     */
    public int writeInput(byte[] mData, int mCount, int mByteLen) {
        if (!running)
            return (-1);
        if (null == mData || mCount < 0 || mByteLen < 0 || (mByteLen + mCount) < 0 || (mByteLen + mCount) > mData.length)
            return (-2);
        return inputBuffer.write2(mData, mCount, mByteLen);
    }

    /**
     * A new empty buffer replaces the old one. The record worker reads this field on every block,
     * so later blocks go to the new buffer.
     */
    public void resetRecordBuffer() {
        recordBuffer = new RingBuffer();
    }

    /**
     * Blocks until mByteLen bytes are available, retrying every 5 ms. Returns mByteLen; -1 or -2
     * for the same reasons as writeInput; or -3 if close2 clears running while it waits.
     */
    public int readRecorded(byte[] mData, int mCount, int mByteLen) {
        if (!running)
            return (-1);
        if (null == mData || mCount < 0 || mByteLen < 0 || (mByteLen + mCount) < 0 || (mByteLen + mCount) > mData.length)
            return (-2);
        if (recordBuffer.read2(mData, mCount, mByteLen) != mByteLen) {
            while (true) {
                if (running) {
                    if (recordBuffer.read2(mData, mCount, mByteLen) == mByteLen) {
                        break;
                    }
                } else break;
                ByteUtils.sleepQuietly(5);
            }
            if (!running)
                return (-3);
        }
        return (mByteLen);
    }

    /**
     * Returns -1 without an activity; otherwise it returns 0 after the AudioManager call.
     */
    public int setSpeakerphone(boolean bOn) {
        if (null == activity)
            return (-1);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(bOn);
        return (0);
    }

    public int setMicMute(boolean bOn) {
        if (null == activity)
            return (-1);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(bOn);
        return (0);
    }

    /**
     * Returns 0 on success, -1 if already running, -2 for an audio mode other than 1 or 2, -3 if
     * the recorder fails to initialise and -4 if the track fails; on -3 and -4 everything created
     * so far is released. Before any check, onceRunMinByteLen is doubled until it reaches 1024, so
     * 320 becomes 640 and then 1280.
     */
    public int openAudio(int mSampleRate, int mAudioMode, int mMaxBlockLen, int mTimeOutMillisecond, int iAECGrade) {
        //单次运行最小字节数至少为1024
        while (onceRunMinByteLen < 1024)
            onceRunMinByteLen *= 2;
        if (running)
            return (-1);
        int trackChannelConfig, recordChannelConfig;
        int minTrackSize, minRecordSize, iTrackSize, iRecordSize;
        switch (mAudioMode) {
            case 1:
                recordChannelConfig = AudioFormat.CHANNEL_IN_MONO;
                trackChannelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                recordChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
                trackChannelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            default:
                return (-2);
        }

        Log.w(tag, "OnceRunMinByteLen=" + onceRunMinByteLen);

        minTrackSize = AudioTrack.getMinBufferSize(mSampleRate, trackChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
        minRecordSize = AudioRecord.getMinBufferSize(mSampleRate, recordChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
        Log.w(tag, "iTrackSize=" + minTrackSize + ",iRecordSize=" + minRecordSize);
        // Rounds the block size up to a whole multiple of the platform minimum: with a 1024-byte
        // block and a 640-byte minimum, 1*640 plus 640 for the remainder gives 1280.
        iTrackSize = (onceRunMinByteLen / minTrackSize) * minTrackSize + (onceRunMinByteLen % minTrackSize > 0 ? minTrackSize : 0);
        iRecordSize = (onceRunMinByteLen / minRecordSize) * minRecordSize + (onceRunMinByteLen % minRecordSize > 0 ? minRecordSize : 0);
        Log.w(tag, "iTrackSize=" + iTrackSize + ",iRecordSize=" + iRecordSize);
        // With no explicit limit, maxBlockLen is one block more than the record buffer holds, in
        // whole blocks: a 1280-byte record buffer and a 1024-byte block give (1+1)*1024 = 2048.
        if (mMaxBlockLen <= 0)
            maxBlockLen = (((iRecordSize / onceRunMinByteLen) + 1) * onceRunMinByteLen);
        else
            maxBlockLen = mMaxBlockLen;

        final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        if (activity != null) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                //申请权限
                ActivityCompat.requestPermissions(activity, permissions, 1);
            //等待权限申请
            final int LoopDealy = 100;
            int iCalcLoop = 0;
            // Polls every 100 ms on the calling thread until RECORD_AUDIO is granted or the count
            // passes mTimeOutMillisecond/100; a 1000 ms timeout allows 12 sleeps. A timeout does
            // not fail here; the recorder state check below decides.
            while (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 等待用户授予录音权限
                try {//安静的睡眠
                    Thread.sleep(100);
                } catch (Exception exp) {
                }
                if (iCalcLoop > (mTimeOutMillisecond / LoopDealy))
                    break;
                ++iCalcLoop;
            }
        }

        // The recorder is built first because its session id is needed for the echo canceler and
        // the track.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION
                , mSampleRate
                , recordChannelConfig
                , AudioFormat.ENCODING_PCM_16BIT
                , iRecordSize);
        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            if (activity != null)
                ToastUtils.showToast(activity, "没有录音权限", Toast.LENGTH_SHORT);
            return (-3);
        }
        int session = audioRecord.getAudioSessionId();
        echoCanceler = AcousticEchoCanceler.create(session);
        if (null != echoCanceler) {
            int res = echoCanceler.setEnabled(true);
            AntsLog.d(tag, "enable echo cancel session id = " + session + " result = " + res);
        }
        // Passing the recorder's session puts the track in the same session; -1 is replaced by 0,
        // which asks AudioTrack to generate a new session.
        audioTrack = (new AudioTrack(AudioManager.STREAM_MUSIC
                , mSampleRate
                , trackChannelConfig
                , AudioFormat.ENCODING_PCM_16BIT
                , iTrackSize
                , AudioTrack.MODE_STREAM
                , (session == -1 ? 0 : session)));
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            audioTrack = null;
            audioRecord.release();
            audioRecord = null;
            if (null != echoCanceler) {
                echoCanceler.release();
                echoCanceler = null;
            }
            if (activity != null)
                ToastUtils.showToast(activity, "音响初始化错误！", Toast.LENGTH_SHORT);
            return (-4);
        }

        // Settings are stored only after both devices exist, so the record worker's init sees
        // values that match the opened devices.
        sampleRate = mSampleRate;
        audioMode = mAudioMode;
        aecGrade = iAECGrade;

        running = true;

        Log.i(tag, "m_iAECGrade=" + aecGrade);

        return (0);
    }

    public int open(int mSampleRate, int mAudioMode, int mMaxBlockLen, int mTimeOutMillisecond) {
        return openAudio(mSampleRate, mAudioMode, mMaxBlockLen, mTimeOutMillisecond, 5);
    }

    /**
     * The array is 2 bytes longer than AecProcessor.getInfoLength(); null is returned if getInfo
     * reports a nonzero status.
     */
    public byte[] getAecInfo() {
        int iInfoLen = 2 + AecProcessor.getInfoLength();
        byte[] byInfo = new byte[iInfoLen];
        for (int i = 0; i < iInfoLen; ++i) byInfo[i] = 0;
        if (0 != aecProcessor.getInfo(byInfo, 0, iInfoLen))
            byInfo = null;
        return byInfo;
    }

    /**
     * Clearing running stops both worker threads at their next loop check. close2 waits for them to
     * finish before releasing the player, recorder and processor they use.
     */
    public int close2() {
        // Returns -1 when not running, so a second close2, or the one from finalize, releases
        // nothing again.
        if (!running)
            return (-1);
        running = false;
        try {//等待工作线程退出后再释放
            if (null != recordThread) recordThread.join();
            if (null != playThread) playThread.join();
        } catch (Exception ignored) {
        }
        // Checks the play state up to 100 times without sleeping before stopping the track.
        if (null != audioTrack) {
            int iCalcLoop = 0;
            while (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                if (iCalcLoop >= 100)
                    break;
                ++iCalcLoop;
            }
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        if (null != audioRecord) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (null != echoCanceler) {
            echoCanceler.release();
        }
        if (null != aecProcessor) {
            aecProcessor.release();
            aecProcessor = null;
        }
        Log.w(tag, "close();");
        return (0);
    }

    /**
     * Forwards straight to the processor, bypassing echoRefBuffer.
     */
    public int pushFarEnd(byte[] byTmp, int iOffset, int iCount) {
        return aecProcessor.pushFarEnd(byTmp, iOffset, iCount);
    }

    /**
     * Returns -1 before openAudio, -2 without devices, -3 if the recorder is uninitialised and -4
     * on a repeated call.
     */
    public int start6() {
        if (!running)
            return (-1);
        if (null == audioTrack || null == audioRecord)
            return (-2);
        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            if (activity != null)
                ToastUtils.showToast(activity, "没有录音权限", Toast.LENGTH_SHORT);
            return (-3);
        }
        if (started)
            return (-4);// 已经被启动。
        started = true;
        setSpeakerphone(true);

        // The track and recorder start before the workers, so the first write and read reach
        // running devices.
        audioTrack.play();
        audioRecord.startRecording();

        (recordThread = new Thread(new RecordThread())).start();
        (playThread = new Thread(new PlayThread())).start();

        return (0);
    }

    /**
     * Runs close2 when the object is finalized; if it is already closed, close2 returns -1 and
     * nothing is released twice.
     */
    @Override
    public void finalize() {
        try {
            close2();
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
