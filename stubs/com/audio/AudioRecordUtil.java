// Stand-in for the camera vendor's audio recorder (com.audio, native code that no registry
// serves), which records the microphone for talk-back to a camera. Nothing is recorded here.
package com.audio;

public class AudioRecordUtil {
    public AudioRecordUtil(String uid, int sampleRate) {
    }

    public void start() {
    }

    public void stop() {
    }
}
